/*
 * Turns one row of the listener transaction mapping query into a ListenerTrxMapping by copying
 * nine text columns into the matching setters. It keeps no state, so one instance can map every
 * row.
 */
package dlab.core.repository.db.message;

import dlab.core.model.db.message.ListenerTrxMapping;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ListenerTrxMappingRowMapper implements RowMapper<ListenerTrxMapping> {
    @Override
    public ListenerTrxMapping mapRow(ResultSet rs, int rowNum) throws SQLException {
        ListenerTrxMapping listenerTrxMapping = new ListenerTrxMapping();
        // Columns are read by label, so their order in the SELECT does not matter, but a label
        // missing from the query raises SQLException, and a SQL NULL is set as null.
        listenerTrxMapping.setGwId(rs.getString("GW_ID"));
        listenerTrxMapping.setReqIdCode(rs.getString("REQ_ID_CODE"));
        listenerTrxMapping.setTrxId(rs.getString("TRX_ID"));
        listenerTrxMapping.setOrgId(rs.getString("ORG_ID"));
        listenerTrxMapping.setIoType(rs.getString("IO_TYPE"));
        listenerTrxMapping.setBizAppId(rs.getString("BIZ_APP_ID"));
        listenerTrxMapping.setBizType(rs.getString("BIZ_TYPE"));
        listenerTrxMapping.setTargetOrgId(rs.getString("TARGET_ORG_ID"));
        listenerTrxMapping.setTargetTrxId(rs.getString("TARGET_TRX_ID"));
        return listenerTrxMapping;
    }
}
