/*
 * Copies one row of the notice-recipient query into a NoticeMapping, reading each of its thirteen
 * columns by label as a string.
 */
package dlab.core.repository.db.notice;

import dlab.core.model.db.notice.NoticeMapping;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * The labels must match the column names selected by NoticeRepository's query; a label that is not
 * in the result set makes getString throw SQLException, and SQL NULL comes back as null.
 */
public class NoticeRowMapper implements RowMapper<NoticeMapping> {
    /**
     * rowNum is not used; each call builds a fresh NoticeMapping, so no two rows share an
     * instance.
     */
    @Override
    public NoticeMapping mapRow(ResultSet rs, int rowNum) throws SQLException {
    	NoticeMapping noticeMapping = new NoticeMapping();
    	noticeMapping.setNoticeUserId(rs.getString("NOTICE_USER_ID"));
        noticeMapping.setNoticeId(rs.getString("NOTICE_ID"));
        noticeMapping.setNoticeUserName(rs.getString("NOTICE_USER_NAME"));
        noticeMapping.setBizGroupId(rs.getString("BIZ_GROUP_ID"));
        noticeMapping.setCountryCode(rs.getString("COUNTRY_CODE"));
        noticeMapping.setMobileNo(rs.getString("MOBILE_NO"));
        noticeMapping.setMobileUuid(rs.getString("MOBILE_UUID"));
        noticeMapping.setEmail(rs.getString("EMAIL"));
        noticeMapping.setNoticeName(rs.getString("NOTICE_NAME"));
        noticeMapping.setNoticeDesc(rs.getString("NOTICE_DESC"));
        noticeMapping.setNoticeType(rs.getString("NOTICE_TYPE"));
        noticeMapping.setNoticeTitle(rs.getString("NOTICE_TITLE"));
        noticeMapping.setNoticeMessage(rs.getString("NOTICE_MESSAGE"));
        return noticeMapping;
    }
}
