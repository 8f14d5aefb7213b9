/*
 * Loads every row of the DF_LISTENER_TRX_MESSAGE table as ListenerTrxMapping objects, sorted by
 * GW_ID and then REQ_ID_CODE. The constructor keeps the injected NamedParameterJdbcTemplate and
 * builds one row mapper, and loadListenerTrxMappingList runs the fixed query through both to
 * return the mapped list.
 */
package dlab.core.repository.db.message;

import dlab.core.model.db.message.ListenerTrxMapping;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * Spring does not create this bean at startup but only when it is first needed.
 */
@Lazy
@Repository
public class ListenerTrxMappingRepository {

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final ListenerTrxMappingRowMapper listenerTrxMappingRowMapper;


    public ListenerTrxMappingRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        // The mapper keeps no fields, so this one instance can serve every call.
        listenerTrxMappingRowMapper = new ListenerTrxMappingRowMapper();
    }

    public List<ListenerTrxMapping> loadListenerTrxMappingList() {

        // The query has no named placeholders, so an empty parameter source is enough; a table
        // with no rows gives an empty list.
        SqlParameterSource parameterSource = new MapSqlParameterSource();
        return namedParameterJdbcTemplate.query(LOAD_LISTENER_TRX_MAPPING_SQL, parameterSource, listenerTrxMappingRowMapper);
    }

    /**
     * Each selected column must keep the label that ListenerTrxMappingRowMapper reads, or mapping
     * fails; the tabs and newlines are only whitespace to the database.
     */
    private static final String LOAD_LISTENER_TRX_MAPPING_SQL = "" +
            "   SELECT                                           \t\n" +
            " GW_ID, REQ_ID_CODE,  \t\t\t\t\t\t\t\t\n" +
            " TRX_ID,                                      \t\t\n" +
            " ORG_ID,                                  \t\t\t\n" +
            " TARGET_ORG_ID,                                  \t\t\t\n" +
            " TARGET_TRX_ID,                                  \t\t\t\n" +
            " IO_TYPE,           \t\t\t\t   \t\t\t\t\n" +
            " BIZ_APP_ID,                                      \t\n" +
            " BIZ_TYPE                                      \t\n" +
            " FROM DF_LISTENER_TRX_MESSAGE                     \t\n" +
            " ORDER BY GW_ID, REQ_ID_CODE                      \t";
}
