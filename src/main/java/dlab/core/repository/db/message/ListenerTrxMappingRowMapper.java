package dlab.core.repository.db.message;

import dlab.core.model.db.message.ListenerTrxMapping;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ListenerTrxMappingRowMapper implements RowMapper<ListenerTrxMapping> {
    @Override
    public ListenerTrxMapping mapRow(ResultSet rs, int rowNum) throws SQLException {
        ListenerTrxMapping inputMessageTrxMapping = new ListenerTrxMapping();
        inputMessageTrxMapping.setGwId(rs.getString("GW_ID"));
        inputMessageTrxMapping.setReqIdCode(rs.getString("REQ_ID_CODE"));
        inputMessageTrxMapping.setTrxId(rs.getString("TRX_ID"));
        inputMessageTrxMapping.setOrgId(rs.getString("ORG_ID"));
        inputMessageTrxMapping.setIoType(rs.getString("IO_TYPE"));
        inputMessageTrxMapping.setBizAppId(rs.getString("BIZ_APP_ID"));
        inputMessageTrxMapping.setBizType(rs.getString("BIZ_TYPE"));
        inputMessageTrxMapping.setTargetOrgId(rs.getString("TARGET_ORG_ID"));
        inputMessageTrxMapping.setTargetTrxId(rs.getString("TARGET_TRX_ID"));
        return inputMessageTrxMapping;
    }
}
