/*
 * Loads all field mapping rules from DF_MESSAGE_FIELD_MAPPING as MessageFieldMapper objects. Each
 * rule names a target organization, message and field, the source organization and message, and a
 * mapping expression. The SELECT also builds a combined STRUCTURE_ID that
 * MessageFieldMapperRowMapper reads with the other columns. The statement is picked per call from
 * a static map by DbTypeUtil's database type, because Oracle and MariaDB build the combined key
 * with different syntax.
 */
package dlab.core.repository.db.message;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.message.MessageFieldMapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class MessageFieldMapperRepository {
    private static HashMap<String, String> LOAD_MESSAGEFIELDMAPPER_SQL_MAP = new LinkedHashMap<String, String>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final MessageFieldMapperRowMapper fieldMapperRowMapper;

    public MessageFieldMapperRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        fieldMapperRowMapper = new MessageFieldMapperRowMapper();
    }

    public List<MessageFieldMapper> loadMessageFieldMapperList() {

        String sql = LOAD_MESSAGEFIELDMAPPER_SQL_MAP.get(DbTypeUtil.getDbType());
        SqlParameterSource parameterSource = new MapSqlParameterSource();
        return namedParameterJdbcTemplate.query(sql, parameterSource, fieldMapperRowMapper);
    }

    /**
     * STRUCTURE_ID is TARGET_MESSAGE_ID, an '@' and TARGET_ORG_ID, so message M01 of org BANK
     * gives M01@BANK. Oracle's || treats a NULL operand as an empty string.
     */
    private static final String LOAD_MESSAGEFIELDMAPPER_SQL_ORACLE = "" +
            "   SELECT                                           \n" +
            " (TARGET_MESSAGE_ID || '@' || TARGET_ORG_ID) AS STRUCTURE_ID,  \n" +
            " TARGET_ORG_ID,                                   \n" +
            " TARGET_MESSAGE_ID,                               \n" +
            " TARGET_MESSAGE_FIELD_ID,         \t\t\t\t   \n" +
            " SRC_ORG_ID,                                      \n" +
            " SRC_MESSAGE_ID,                                  \n" +
            " MAPPING_EXPR                                     \n" +
            " FROM DF_MESSAGE_FIELD_MAPPING                    \n" +
            " ORDER BY TARGET_ORG_ID, TARGET_MESSAGE_ID, TARGET_MESSAGE_FIELD_ID ";

    /**
     * CONCAT gives the same key, but in MySQL and MariaDB it returns NULL if any argument is NULL.
     * The ORDER BY matches the Oracle text, so on both databases the rows for one target message
     * arrive together in field-id order.
     */
    private static final String LOAD_MESSAGEFIELDMAPPER_SQL_MARIA = "" +
            "   SELECT                                           \n" +
            " CONCAT (TARGET_MESSAGE_ID , '@' , TARGET_ORG_ID) STRUCTURE_ID,  \n" +
            " TARGET_ORG_ID,                                   \n" +
            " TARGET_MESSAGE_ID,          \t                   \n" +
            " TARGET_MESSAGE_FIELD_ID,                         \n" +
            " SRC_ORG_ID,                                      \n" +
            " SRC_MESSAGE_ID,                                  \n" +
            " MAPPING_EXPR                                     \n" +
            " FROM DF_MESSAGE_FIELD_MAPPING                    \n" +
            " ORDER BY TARGET_ORG_ID, TARGET_MESSAGE_ID, TARGET_MESSAGE_FIELD_ID ";

    static {
        LOAD_MESSAGEFIELDMAPPER_SQL_MAP.put("oracle", LOAD_MESSAGEFIELDMAPPER_SQL_ORACLE);
        // Both mysql and maria resolve to the CONCAT version.
        LOAD_MESSAGEFIELDMAPPER_SQL_MAP.put("mysql", LOAD_MESSAGEFIELDMAPPER_SQL_MARIA);
        LOAD_MESSAGEFIELDMAPPER_SQL_MAP.put("maria", LOAD_MESSAGEFIELDMAPPER_SQL_MARIA);
    }
}
