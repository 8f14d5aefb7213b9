/*
 * Finds who should be notified for a notice at this moment: users mapped to the given notice ID
 * whose user record has USE_YN 'Y', whose weekday flag for today is 'Y' and whose START_TIME to
 * END_TIME window holds the current hour and minute. The SQL text is picked on each call by
 * database type from a static map, the two versions differing only in their date functions. Each
 * result row becomes a NoticeMapping through one shared NoticeRowMapper.
 */
package dlab.core.repository.db.notice;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.notice.NoticeMapping;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
@Lazy
public class NoticeRepository {

    /**
     * Filled once at class load; lookups use the exact string from DbTypeUtil.getDbType(), and an
     * unlisted type gets null.
     */
    private static HashMap<String, String> NOTICE_USER_SQL_MAP = new LinkedHashMap<>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final NoticeRowMapper noticeRowMapper;

    /**
     * 알림 담당자 정보 조회 Oracle SQL
     */
    private static final String NOTICE_USER_SQL_ORACLE =
		"\tSELECT A.NOTICE_USER_ID, A.NOTICE_ID, \n" +
		"\tB.NOTICE_USER_NAME, B.BIZ_GROUP_ID, \n" +
		"\tB.COUNTRY_CODE, B.MOBILE_NO, B.MOBILE_UUID, B.EMAIL, \n" +
		"\tC.NOTICE_NAME, C.NOTICE_DESC, C.NOTICE_TYPE, C.NOTICE_TITLE, C.NOTICE_MESSAGE \n" +
		"\tFROM DF_NOTICE_USER_MAPPING A, DF_NOTICE_USER B, DF_NOTICE C \n" +
		"\tWHERE 1=1 \n" +
		"\tAND B.USE_YN = 'Y' \n" +
		"\tAND A.NOTICE_ID = :noticeId \n" +
		"\tAND A.NOTICE_USER_ID = B.NOTICE_USER_ID \n" +
		"\tAND A.NOTICE_ID = C.NOTICE_ID \n" +
		"\tAND 'Y' = \n" +
		"\tCASE TO_CHAR(SYSDATE, 'D') \n" +
		"\tWHEN '1' THEN A.SUN_YN \n" +
		"\tWHEN '2' THEN A.MON_YN \n" +
		"\tWHEN '3' THEN A.TUE_YN \n" +
		"\tWHEN '4' THEN A.WED_YN \n" +
		"\tWHEN '5' THEN A.THU_YN \n" +
		"\tWHEN '6' THEN A.FRI_YN \n" +
		"\tWHEN '7' THEN A.SAT_YN \n" +
		"\tELSE 'N' \n" +
		"\tEND \n" +
		"\tAND TO_CHAR(SYSDATE, 'HH24MI') >= START_TIME \n" +
		"\tAND TO_CHAR(SYSDATE, 'HH24MI') <= END_TIME ";

    /**
     * 알림 담당자 정보 조회 MySQL & MariaDB SQL
     */
    private static final String NOTICE_USER_SQL_MARIA =
		"\tSELECT A.NOTICE_USER_ID, A.NOTICE_ID, \n" +
		"\tB.NOTICE_USER_NAME, B.BIZ_GROUP_ID, \n" +
		"\tB.COUNTRY_CODE, B.MOBILE_NO, B.MOBILE_UUID, B.EMAIL, \n" +
		"\tC.NOTICE_NAME, C.NOTICE_DESC, C.NOTICE_TYPE, C.NOTICE_TITLE, C.NOTICE_MESSAGE \n" +
		"\tFROM DF_NOTICE_USER_MAPPING A, DF_NOTICE_USER B, DF_NOTICE C \n" +
		"\tWHERE 1=1 \n" +
		"\tAND B.USE_YN = 'Y' \n" +
		"\tAND A.NOTICE_ID = :noticeId \n" +
		"\tAND A.NOTICE_USER_ID = B.NOTICE_USER_ID \n" +
		"\tAND A.NOTICE_ID = C.NOTICE_ID \n" +
		"\tAND 'Y' = \n" +
		"\t\tCASE DAYOFWEEK(CURDATE()) \n" +
		"\t\tWHEN '1' THEN A.SUN_YN \n" +
		"\t\tWHEN '2' THEN A.MON_YN \n" +
		"\t\tWHEN '3' THEN A.TUE_YN \n" +
		"\t\tWHEN '4' THEN A.WED_YN \n" +
		"\t\tWHEN '5' THEN A.THU_YN \n" +
		"\t\tWHEN '6' THEN A.FRI_YN \n" +
		"\t\tWHEN '7' THEN A.SAT_YN \n" +
		"\t\tELSE 'N' \n" +
		"\t\tEND \n" +
		"\tAND DATE_FORMAT(NOW(), '%H%i') >= START_TIME \n" +
		"\tAND DATE_FORMAT(NOW(), '%H%i') <= END_TIME ";


    static {
        /* 애플리케이션  DB 타입별 조회 알림 담당자 정보 SQL 설정*/
        NOTICE_USER_SQL_MAP.put("oracle", NOTICE_USER_SQL_ORACLE);
        NOTICE_USER_SQL_MAP.put("maria", NOTICE_USER_SQL_MARIA);
        NOTICE_USER_SQL_MAP.put("mysql", NOTICE_USER_SQL_MARIA);
    }

    public NoticeRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        // The mapper has no fields, so one instance serves every query.
        this.noticeRowMapper = new NoticeRowMapper();
    }

    @SuppressWarnings("unchecked")
	public List<NoticeMapping> noticeUserList(Object params) {
    	// A params object that is not a Map fails this cast with ClassCastException.
    	Map<Object, Object> map = (Map<Object,Object>)params;
        // The time check compares four-digit hour-minute strings inclusively, e.g. '0930' passes a
        // window from '0900' to '1800'; since it needs both >= START_TIME and <= END_TIME, a
        // window whose START_TIME is later than its END_TIME matches no time of day.
        String sql = NOTICE_USER_SQL_MAP.get(DbTypeUtil.getDbType());
        // Only the NOTICE_ID entry of the map is read; if it is absent the bound null makes
        // A.NOTICE_ID = :noticeId true for no row, so the result is an empty list.
        SqlParameterSource parameterSource = new MapSqlParameterSource("noticeId", map.get("NOTICE_ID"));
        return namedParameterJdbcTemplate.query(sql, parameterSource, noticeRowMapper);
    }
}
