/*
 * Reads message definitions, their field layouts and message handler rows from the DF_MESSAGE,
 * DF_MESSAGE_ORG, DF_MESSAGE_FIELD and DF_MESSAGE_HANDLER tables through Spring's
 * NamedParameterJdbcTemplate, and turns the rows into Message, MessageFieldMap and MessageHandler
 * objects with three row mappers built once in the constructor. The queries come in families. Load
 * variants read every row, and reload variants add a messageId filter to the same select list.
 * Pool variants skip the DF_MESSAGE_ORG join and either stamp a caller-supplied orgId or drop the
 * organisation columns, while select variants look up one message with no organisation data. Field
 * SQL whose NULL handling differs between Oracle and MySQL or MariaDB is chosen at call time by
 * looking up DbTypeUtil.getDbType() in static maps filled by the static initializer. Every public
 * method runs at most one query and the instance holds only final fields, so the methods can be
 * called in any order.
 */
package dlab.core.repository.db.message;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.message.Message;
import dlab.core.model.db.message.MessageFieldMap;
import dlab.core.model.db.message.MessageHandler;
import dlab.core.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.EmptySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * 전문 로딩 또는 조회를 위한 repository class
 */
@Lazy
@Repository
public class MessageRepository {
    /**
     * Shared template that binds the :name placeholders in the SQL strings below and runs every
     * query. It is injected through the constructor.
     */
    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    /**
     * Turns rows from the message queries into Message objects. The same instance serves the load,
     * reload, pool and single-select message queries, although the single-select query returns
     * neither STRUCTURE_ID nor ORG_ID.
     */
    private final MessageRowMapper messageRowMapper;
    /**
     * Maps field rows to MessageFieldMap for both kinds of field query: the organisation-joined
     * ones, which return ORG_ID and STRUCTURE_ID, and the select and pool ones, which return
     * neither.
     */
    private final MessageFieldMapRowMapper messageFieldMapRowMapper;
    /**
     * Used only by loadMessageHandlerList.
     */
    private final MessageHandlerRowMapper messageHandlerRowMapper;

    /**
     * Only the template comes from Spring. The three row mappers are created here once and reused
     * by every later query on this instance.
     */
    public MessageRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        this.messageRowMapper = new MessageRowMapper();
        this.messageFieldMapRowMapper = new MessageFieldMapRowMapper();
        this.messageHandlerRowMapper = new MessageHandlerRowMapper();
    }

    /* BEGIN: 전문, 전문 필드 및 전문 handler 정보 로딩을 위한 주요 SQL */
    private static HashMap<String, String> LOAD_MESSAGE_FIELD_SQL_MAP = new LinkedHashMap<String, String>();
    /**
     * Holds the messageId-filtered field SQL used by reloadMessageFieldMapList, keyed by database
     * type like the load map. Keys are lowercase strings compared with equals, so a type reported
     * in any other spelling finds no entry.
     */
    private static HashMap<String, String> RELOAD_MESSAGE_FIELD_SQL_MAP = new LinkedHashMap<String, String>();
    /**
     * Holds the database-typed field SQL used by selectMessageFieldList. Like the other two maps
     * it is declared as a HashMap but built as a LinkedHashMap, which keeps its keys in insertion
     * order.
     */
    private static HashMap<String, String> SELECT_MESSAGE_FIELD_SQL_MAP = new LinkedHashMap<String, String>();

    /**
     * Inner join of DF_MESSAGE with DF_MESSAGE_ORG, so a message yields one row per organisation
     * it is linked to, and a message with no DF_MESSAGE_ORG row is left out. STRUCTURE_ID is
     * MESSAGE_ID, then '@', then ORG_ID; message M100 in organisation ORG1 gives M100@ORG1. The
     * nested two-argument concat calls are accepted by Oracle as well as MySQL and MariaDB, so
     * this one string serves every database type without a map lookup.
     */
    private static final String LOAD_MESSAGE_SQL =
        " SELECT concat(concat(dm.MESSAGE_ID,'@') , dmo.ORG_ID) AS STRUCTURE_ID, dmo.ORG_ID, \n" +
        "  dm.MESSAGE_ID, dm.MESSAGE_NAME, dm.MESSAGE_DESC,                     \n" +
        "  dm.PARENT_MESSAGE_ID, dm.HEADER_YN, dm.REQUEST_YN, dm.MESSAGE_TYPE,  \n" +
        "  dm.LOG_LEVEL, dm.PRE_LOAD_YN                                         \n" +
        " FROM DF_MESSAGE dm, DF_MESSAGE_ORG dmo                                \n" +
        " where dm.MESSAGE_ID = dmo.MESSAGE_ID                                  ";

    /**
     * Same select list and join as LOAD_MESSAGE_SQL plus a MESSAGE_ID filter. The result holds one
     * row per organisation of the given message, and it is empty when the message is unknown or
     * has no DF_MESSAGE_ORG row. The parameter map must supply messageId.
     */
    private static final String RELOAD_MESSAGE_SQL =
        " SELECT concat(concat(dm.MESSAGE_ID,'@') , dmo.ORG_ID) AS STRUCTURE_ID, dmo.ORG_ID, \n" +
        "  dm.MESSAGE_ID, dm.MESSAGE_NAME, dm.MESSAGE_DESC,                     \n" +
        "  dm.PARENT_MESSAGE_ID, dm.HEADER_YN, dm.REQUEST_YN, dm.MESSAGE_TYPE,  \n" +
        "  dm.LOG_LEVEL, dm.PRE_LOAD_YN                                         \n" +
        " FROM DF_MESSAGE dm, DF_MESSAGE_ORG dmo                                \n" +
        " where dm.MESSAGE_ID = dmo.MESSAGE_ID                                  \n" +
        "       AND dm.MESSAGE_ID = :messageId                                  ";

    /**
     * Reads DF_MESSAGE alone and writes the caller's orgId into both ORG_ID and STRUCTURE_ID, so
     * every message comes back tagged with that one organisation whether or not DF_MESSAGE_ORG
     * links them. The placeholder appears twice, and named parameters bind the same value to both.
     * With orgId ORG1 and message M100, the row carries ORG_ID ORG1 and STRUCTURE_ID M100@ORG1.
     */
    private static final String LOAD_MESSAGE_POOL_SQL =
        " SELECT concat(concat(MESSAGE_ID,'@') , :orgId) AS STRUCTURE_ID,       \n" +
        "  :orgId AS ORG_ID,                                                     \n" +
        "  MESSAGE_ID, MESSAGE_NAME, MESSAGE_DESC,                              \n" +
        "  PARENT_MESSAGE_ID, HEADER_YN, REQUEST_YN, MESSAGE_TYPE,              \n" +
        "  LOG_LEVEL, PRE_LOAD_YN                                               \n" +
        " FROM DF_MESSAGE                                                       ";

    /**
     * Message-specific form of LOAD_MESSAGE_POOL_SQL. It needs both orgId and messageId, and
     * returns the DF_MESSAGE rows with that id, each tagged with the given orgId.
     */
    private static final String RELOAD_MESSAGE_POOL_SQL =
        " SELECT concat(concat(MESSAGE_ID,'@') , :orgId) AS STRUCTURE_ID,       \n" +
        "  :orgId AS ORG_ID,                                                     \n" +
        "  MESSAGE_ID, MESSAGE_NAME, MESSAGE_DESC,                              \n" +
        "  PARENT_MESSAGE_ID, HEADER_YN, REQUEST_YN, MESSAGE_TYPE,              \n" +
        "  LOG_LEVEL, PRE_LOAD_YN                                               \n" +
        " FROM DF_MESSAGE                                                       \n" +
        " WHERE MESSAGE_ID = :messageId                                ";


    /**
     * Oracle form of the full field load: one row per field for each organisation of its message,
     * carrying the message name, description and STRUCTURE_ID alongside the field columns.
     * Oracle's CONCAT takes two arguments, so the id and '@' are first joined with ||. NVL turns a
     * NULL FILLER into a single space, so a field with no filler reads as ' ' rather than NULL.
     * The ORDER BY groups rows by organisation and then message, with fields in SORT_ORDER inside
     * each group; STRUCTURE_ID is derived from the first two keys, so it adds no further split.
     */
    private static final String LOAD_MESSAGE_FIELDMAP_ORACLE =
        " SELECT dmo.ORG_ID, F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        " concat(M.MESSAGE_ID || '@' , dmo.ORG_ID ) AS STRUCTURE_ID,        \n" +
        " F.SORT_ORDER,                                                 \n" +
        " F.MESSAGE_FIELD_ID,                                           \n" +
        " F.MESSAGE_FIELD_SEQ,                                           \n" +
        " F.MESSAGE_FIELD_NAME,                                           \n" +
        " F.DATA_TYPE,                                                  \n" +
        " F.FIELD_ATTR,                                                  \n" +
        " F.DATA_LENGTH,                                                \n" +
        " F.SCALE,                                                      \n" +
        " F.ALIGN,                                                      \n" +
        " NVL(F.FILLER, ' ') AS FILLER,                                 \n" +
        " F.FIELD_TYPE,                                                 \n" +
        " F.REQUIRED_YN,                                                \n" +
        " F.CODE_GROUP,                                                 \n" +
        " F.DEFAULT_VALUE,                                              \n" +
        " F.TEST_VALUE,                                                 \n" +
        " F.USE_MODE,                                                   \n" +
        " F.FIELD_TAG,                                                  \n" +
        " F.REMARK,                                                     \n" +
        " F.LOG_YN                                                      \n" +
        " ,F.CODE_MAPPING_YN                                            \n" +
        " ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M, DF_MESSAGE_ORG dmo     \n" +
        " where M.MESSAGE_ID = dmo.MESSAGE_ID\t\t\t\t\t       \n" +
        " AND F.MESSAGE_ID = M.MESSAGE_ID\t\t                       \n" +
        " ORDER BY ORG_ID, MESSAGE_ID, STRUCTURE_ID, SORT_ORDER         ";

    /**
     * MySQL and MariaDB form of the full field load, returning the same columns in the same order
     * as the Oracle string but using nested concat and IFNULL in place of || and NVL. It builds
     * STRUCTURE_ID from dmo.MESSAGE_ID, which equals M.MESSAGE_ID under the join condition, so the
     * value matches the Oracle form.
     */
    private static final String LOAD_MESSAGE_FIELDMAP_MARIA =
        " SELECT dmo.ORG_ID, F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        " concat(concat(dmo.MESSAGE_ID,'@') , dmo.ORG_ID ) AS STRUCTURE_ID,        \n" +
        " F.SORT_ORDER,                                                 \n" +
        " F.MESSAGE_FIELD_ID,                                           \n" +
        " F.MESSAGE_FIELD_SEQ,                                          \n" +
        " F.MESSAGE_FIELD_NAME,                                         \n" +
        " F.DATA_TYPE,                                                  \n" +
        " F.FIELD_ATTR,                                                 \n" +
        " F.DATA_LENGTH,                                                \n" +
        " F.SCALE,                                                      \n" +
        " F.ALIGN,                                                      \n" +
        " IFNULL(F.FILLER, ' ') AS FILLER,                              \n" +
        " F.FIELD_TYPE,                                                 \n" +
        " F.REQUIRED_YN,                                                \n" +
        " F.CODE_GROUP,                                                 \n" +
        " F.DEFAULT_VALUE,                                              \n" +
        " F.TEST_VALUE,                                                 \n" +
        " F.USE_MODE,                                                   \n" +
        " F.FIELD_TAG,                                                  \n" +
        " F.REMARK,                                                     \n" +
        " F.LOG_YN                                                      \n" +
        " ,F.CODE_MAPPING_YN                                            \n" +
        " ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M, DF_MESSAGE_ORG dmo     \n" +
        " where M.MESSAGE_ID = dmo.MESSAGE_ID\t\t\t\t\t       \n" +
        " AND F.MESSAGE_ID = M.MESSAGE_ID\t\t                       \n" +
        " ORDER BY ORG_ID, MESSAGE_ID, STRUCTURE_ID, SORT_ORDER         ";

    /**
     * Oracle form of the field reload: the full field load restricted to F.MESSAGE_ID =
     * :messageId. It gives the fields of one message once per linked organisation; for example,
     * two organisations and five fields yield ten rows, ordered by organisation and then
     * SORT_ORDER.
     */
    private static final String RELOAD_MESSAGE_FIELDMAP_ORACLE =
        " SELECT dmo.ORG_ID, F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        "  concat(M.MESSAGE_ID || '@' , dmo.ORG_ID) AS STRUCTURE_ID,    \n" +
        " F.SORT_ORDER,                                                 \n" +
        " F.MESSAGE_FIELD_ID,                                           \n" +
        " F.MESSAGE_FIELD_SEQ,                                          \n" +
        " F.MESSAGE_FIELD_NAME,                                         \n" +
        " F.DATA_TYPE,                                                  \n" +
        " F.FIELD_ATTR,                                                 \n" +
        " F.DATA_LENGTH,                                                \n" +
        " F.SCALE,                                                      \n" +
        " F.ALIGN,                                                      \n" +
        " NVL(F.FILLER, ' ') AS FILLER,                                 \n" +
        " F.FIELD_TYPE,                                                 \n" +
        " F.REQUIRED_YN,                                                \n" +
        " F.CODE_GROUP,                                                 \n" +
        " F.DEFAULT_VALUE,                                              \n" +
        " F.TEST_VALUE,                                                 \n" +
        " F.USE_MODE,                                                   \n" +
        " F.FIELD_TAG,                                                  \n" +
        " F.REMARK,                                                     \n" +
        " F.LOG_YN                                                      \n" +
        " ,F.CODE_MAPPING_YN                                            \n" +
        " ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M, DF_MESSAGE_ORG dmo     \n" +
        " where M.MESSAGE_ID = dmo.MESSAGE_ID\t\t\t\t\t       \n" +
        " AND F.MESSAGE_ID = M.MESSAGE_ID AND F.MESSAGE_ID = :messageId \n" +
        " ORDER BY ORG_ID, MESSAGE_ID, STRUCTURE_ID, SORT_ORDER         ";

    /**
     * MySQL and MariaDB counterpart of RELOAD_MESSAGE_FIELDMAP_ORACLE, with the same filter,
     * columns and ordering, written with nested concat and IFNULL.
     */
    private static final String RELOAD_MESSAGE_FIELDMAP_MARIA =
        " SELECT dmo.ORG_ID, F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        "  concat(concat(M.MESSAGE_ID, '@') , dmo.ORG_ID) AS STRUCTURE_ID,    \n" +
        " F.SORT_ORDER,                                                 \n" +
        " F.MESSAGE_FIELD_ID,                                           \n" +
        " F.MESSAGE_FIELD_SEQ,                                          \n" +
        " F.MESSAGE_FIELD_NAME,                                         \n" +
        " F.DATA_TYPE,                                                  \n" +
        " F.FIELD_ATTR,                                                 \n" +
        " F.DATA_LENGTH,                                                \n" +
        " F.SCALE,                                                      \n" +
        " F.ALIGN,                                                      \n" +
        " IFNULL(F.FILLER, ' ') AS FILLER,                              \n" +
        " F.FIELD_TYPE,                                                 \n" +
        " F.REQUIRED_YN,                                                \n" +
        " F.CODE_GROUP,                                                 \n" +
        " F.DEFAULT_VALUE,                                              \n" +
        " F.TEST_VALUE,                                                 \n" +
        " F.USE_MODE,                                                   \n" +
        " F.FIELD_TAG,                                                  \n" +
        " F.REMARK,                                                     \n" +
        " F.LOG_YN                                                      \n" +
        " ,F.CODE_MAPPING_YN                                            \n" +
        " ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M, DF_MESSAGE_ORG dmo     \n" +
        " where M.MESSAGE_ID = dmo.MESSAGE_ID\t\t\t\t\t       \n" +
        " AND F.MESSAGE_ID = M.MESSAGE_ID AND F.MESSAGE_ID = :messageId \n" +
        " ORDER BY ORG_ID, MESSAGE_ID, STRUCTURE_ID, SORT_ORDER         ";

    /**
     * Reads every handler row with no filter. The ORDER BY keeps the rows of one organisation
     * together, sorted within it by TRX_TYPE and then IO_TYPE.
     */
    private static final String LOAD_MESSAGE_HANDLER_SQL =
        "\n SELECT                  \n" +
        "     ORG_ID,             \n" +
        "     TRX_TYPE,           \n" +
        "     IO_TYPE,            \n" +
        "     STOP_YN,            \n" +
        "     HANDLER,            \n" +
        "     HANDLER_DESC,       \n" +
        "     HANDLER_PROPERTIES  \n" +
        " FROM DF_MESSAGE_HANDLER \n" +
        " ORDER BY ORG_ID, TRX_TYPE, IO_TYPE ";
    /* END: 전문, 전문 필드 및 전문 handler 정보 로딩을 위한 주요 SQL */

    /* BEGIN: 전문 및 전문 필드 조회용 SQL */
    private static final String SELECT_MESSAGE_SQL  =
        "\n  SELECT dm.MESSAGE_ID, dm.MESSAGE_NAME, dm.MESSAGE_DESC,                 \n" +
        "    dm.PARENT_MESSAGE_ID, dm.HEADER_YN, dm.REQUEST_YN, dm.MESSAGE_TYPE,  \n" +
        "    dm.LOG_LEVEL, dm.PRE_LOAD_YN                                         \n" +
        " FROM DF_MESSAGE dm                                                      \n" +
        " WHERE dm.MESSAGE_ID = :messageId                                        ";

    /**
     * Oracle form of the per-message field select. It joins only DF_MESSAGE_FIELD with DF_MESSAGE,
     * so it returns each field of the given message once, with no ORG_ID or STRUCTURE_ID column,
     * ordered by SORT_ORDER. An unknown messageId gives an empty list.
     */
    private static final String SELECT_MESSAGE_FIELD_ORACLE =
        "   SELECT F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        "    F.SORT_ORDER,                                                 \n" +
        "    F.MESSAGE_FIELD_ID,                                           \n" +
        "    F.MESSAGE_FIELD_SEQ,                                          \n" +
        "    F.MESSAGE_FIELD_NAME,                                         \n" +
        "    F.DATA_TYPE,                                                  \n" +
        "    F.FIELD_ATTR,                                                 \n" +
        "    F.DATA_LENGTH,                                                \n" +
        "    F.SCALE,                                                      \n" +
        "    F.ALIGN,                                                      \n" +
        "    NVL(F.FILLER, ' ') AS FILLER,                              \n" +
        "    F.FIELD_TYPE,                                                 \n" +
        "    F.REQUIRED_YN,                                                \n" +
        "    F.CODE_GROUP,                                                 \n" +
        "    F.DEFAULT_VALUE,                                              \n" +
        "    F.TEST_VALUE,                                                 \n" +
        "    F.USE_MODE,                                                   \n" +
        "    F.FIELD_TAG,                                                  \n" +
        "    F.REMARK,                                                     \n" +
        "    F.LOG_YN                                                      \n" +
        "    ,F.CODE_MAPPING_YN                                            \n" +
        "    ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M                            \n" +
        " WHERE\t\t\t\t\t                                          \n" +
        " F.MESSAGE_ID = M.MESSAGE_ID AND F.MESSAGE_ID = :messageId        \n" +
        " ORDER BY  MESSAGE_ID, SORT_ORDER                                 ";

    /**
     * MySQL and MariaDB form of SELECT_MESSAGE_FIELD_ORACLE, identical except that IFNULL replaces
     * NVL for the FILLER default.
     */
    private static final String SELECT_MESSAGE_FIELD_MARIA =
        "   SELECT F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        "    F.SORT_ORDER,                                                 \n" +
        "    F.MESSAGE_FIELD_ID,                                           \n" +
        "    F.MESSAGE_FIELD_SEQ,                                          \n" +
        "    F.MESSAGE_FIELD_NAME,                                         \n" +
        "    F.DATA_TYPE,                                                  \n" +
        "    F.FIELD_ATTR,                                                 \n" +
        "    F.DATA_LENGTH,                                                \n" +
        "    F.SCALE,                                                      \n" +
        "    F.ALIGN,                                                      \n" +
        "    IFNULL(F.FILLER, ' ') AS FILLER,                              \n" +
        "    F.FIELD_TYPE,                                                 \n" +
        "    F.REQUIRED_YN,                                                \n" +
        "    F.CODE_GROUP,                                                 \n" +
        "    F.DEFAULT_VALUE,                                              \n" +
        "    F.TEST_VALUE,                                                 \n" +
        "    F.USE_MODE,                                                   \n" +
        "    F.FIELD_TAG,                                                  \n" +
        "    F.REMARK,                                                     \n" +
        "    F.LOG_YN                                                      \n" +
        "    ,F.CODE_MAPPING_YN                                            \n" +
        "    ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M                            \n" +
        " WHERE\t\t\t\t\t                                          \n" +
        " F.MESSAGE_ID = M.MESSAGE_ID AND F.MESSAGE_ID = :messageId        \n" +
        " ORDER BY  MESSAGE_ID, SORT_ORDER                                 ";

    /**
     * Returns every field of every message, one row per field with no organisation columns,
     * ordered by message and then SORT_ORDER. It is used directly rather than through a
     * database-type map, and its FILLER default is written with IFNULL.
     */
    private static final String SELECT_MESSAGE_FIELD_POOL_SQL =
        "   SELECT F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        "    F.SORT_ORDER,                                                 \n" +
        "    F.MESSAGE_FIELD_ID,                                           \n" +
        "    F.MESSAGE_FIELD_SEQ,                                          \n" +
        "    F.MESSAGE_FIELD_NAME,                                         \n" +
        "    F.DATA_TYPE,                                                  \n" +
        "    F.FIELD_ATTR,                                                 \n" +
        "    F.DATA_LENGTH,                                                \n" +
        "    F.SCALE,                                                      \n" +
        "    F.ALIGN,                                                      \n" +
        "    IFNULL(F.FILLER, ' ') AS FILLER,                              \n" +
        "    F.FIELD_TYPE,                                                 \n" +
        "    F.REQUIRED_YN,                                                \n" +
        "    F.CODE_GROUP,                                                 \n" +
        "    F.DEFAULT_VALUE,                                              \n" +
        "    F.TEST_VALUE,                                                 \n" +
        "    F.USE_MODE,                                                   \n" +
        "    F.FIELD_TAG,                                                  \n" +
        "    F.REMARK,                                                     \n" +
        "    F.LOG_YN                                                      \n" +
        "    ,F.CODE_MAPPING_YN                                            \n" +
        "    ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M                            \n" +
        " WHERE\t\t\t\t\t                                          \n" +
        " F.MESSAGE_ID = M.MESSAGE_ID                                      \n" +
        " ORDER BY  MESSAGE_ID, SORT_ORDER                                 ";

    /**
     * Message-specific form of SELECT_MESSAGE_FIELD_POOL_SQL, filtered on :messageId. Like that
     * string, it is used directly rather than looked up by database type.
     */
    private static final String RELOAD_MESSAGE_FIELD_POOL_SQL =
        "   SELECT F.MESSAGE_ID, M.MESSAGE_NAME, M.MESSAGE_DESC, \n" +
        "    F.SORT_ORDER,                                                 \n" +
        "    F.MESSAGE_FIELD_ID,                                           \n" +
        "    F.MESSAGE_FIELD_SEQ,                                          \n" +
        "    F.MESSAGE_FIELD_NAME,                                         \n" +
        "    F.DATA_TYPE,                                                  \n" +
        "    F.FIELD_ATTR,                                                 \n" +
        "    F.DATA_LENGTH,                                                \n" +
        "    F.SCALE,                                                      \n" +
        "    F.ALIGN,                                                      \n" +
        "    IFNULL(F.FILLER, ' ') AS FILLER,                              \n" +
        "    F.FIELD_TYPE,                                                 \n" +
        "    F.REQUIRED_YN,                                                \n" +
        "    F.CODE_GROUP,                                                 \n" +
        "    F.DEFAULT_VALUE,                                              \n" +
        "    F.TEST_VALUE,                                                 \n" +
        "    F.USE_MODE,                                                   \n" +
        "    F.FIELD_TAG,                                                  \n" +
        "    F.REMARK,                                                     \n" +
        "    F.LOG_YN                                                      \n" +
        "    ,F.CODE_MAPPING_YN                                            \n" +
        "    ,F.VALIDATION_RULE_ID                                         \n" +
        " FROM DF_MESSAGE_FIELD F, DF_MESSAGE M                            \n" +
        " WHERE\tF.MESSAGE_ID = :messageId                                 \n" +
        " AND F.MESSAGE_ID = M.MESSAGE_ID                                  \n" +
        " ORDER BY  MESSAGE_ID, SORT_ORDER                                 ";
    /* END: 전문 및 전문 필드 조회용 SQL */

    static {
        // Runs once when the class is initialised, before any instance exists, so the three maps
        // are filled before a query method reads them. The keys must match the strings
        // DbTypeUtil.getDbType() returns; for a type with no key, get returns null and the calling
        // method gets no SQL text.
        LOAD_MESSAGE_FIELD_SQL_MAP.put("oracle", LOAD_MESSAGE_FIELDMAP_ORACLE);
        // mysql and maria point to the same MARIA strings here and in the two maps below, so both
        // types run identical field SQL.
        LOAD_MESSAGE_FIELD_SQL_MAP.put("mysql", LOAD_MESSAGE_FIELDMAP_MARIA);
        LOAD_MESSAGE_FIELD_SQL_MAP.put("maria", LOAD_MESSAGE_FIELDMAP_MARIA);
        RELOAD_MESSAGE_FIELD_SQL_MAP.put("oracle", RELOAD_MESSAGE_FIELDMAP_ORACLE);
        RELOAD_MESSAGE_FIELD_SQL_MAP.put("mysql", RELOAD_MESSAGE_FIELDMAP_MARIA);
        RELOAD_MESSAGE_FIELD_SQL_MAP.put("maria", RELOAD_MESSAGE_FIELDMAP_MARIA);
        SELECT_MESSAGE_FIELD_SQL_MAP.put("oracle", SELECT_MESSAGE_FIELD_ORACLE);
        SELECT_MESSAGE_FIELD_SQL_MAP.put("mysql", SELECT_MESSAGE_FIELD_MARIA);
        SELECT_MESSAGE_FIELD_SQL_MAP.put("maria", SELECT_MESSAGE_FIELD_MARIA);
    }

    /**
     * 전문 테이블을 조인하여 전문 목록을 로딩함
     *
     * @param param 사용하지 않음
     * @return 전문정보(Message) 목록
     */
    public List<Message> loadMessageList(Object param) {
        // The load SQL has no placeholders, so param is ignored and an empty parameter source is
        // bound.
        String sql = LOAD_MESSAGE_SQL;
        SqlParameterSource parameterSource = new EmptySqlParameterSource();
        // Returns one Message per message-organisation pair. Spring gives an empty list when no
        // rows match.
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageRowMapper);
    }

    /**
     * DF_MESSAGE 전문 테이블만 조회함.
     *
     * @param param Query 조건
     * @return 전문정보 목록
     */
    public List<Message> loadMessagePoolList(Object param) {
        String sql = LOAD_MESSAGE_POOL_SQL;
        // The raw cast means param must be a Map, or a ClassCastException arises here before any
        // query runs. The map must hold an orgId entry for both :orgId placeholders in
        // LOAD_MESSAGE_POOL_SQL.
        SqlParameterSource parameterSource = new MapSqlParameterSource((Map) param);
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageRowMapper);
    }

    /**
     * 전문 테이블과 DF_MESSAGE_ORG를 조인하여 지정된 전문 목록을 다시 로딩함
     *
     * @param param Query 조건정보
     * @return 전문정보 목록
     */
    public List<Message> reloadMessageList(Object param) {
        String sql = RELOAD_MESSAGE_SQL;
        // param must be a Map carrying messageId. Other keys are not used, since the SQL names
        // only that placeholder.
        SqlParameterSource parameterSource = new MapSqlParameterSource((Map) param);
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageRowMapper);
    }

    /**
     * DF_MESSAGE 전문 테이블의 지정된 하나의 전문 정보를 조회함.
     *
     * @param param Query 조건정보 (orgId, messageId)
     * @return 지정된 전문ID의 정보
     */
    public List<Message> reloadMessagePoolList(Object param) {
        String sql = RELOAD_MESSAGE_POOL_SQL;
        // The map needs both orgId and messageId: orgId tags the rows and messageId filters
        // DF_MESSAGE.
        SqlParameterSource parameterSource = new MapSqlParameterSource((Map) param);
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageRowMapper);
    }

    /**
     * 전문 필드 정보를 로딩함.
     *
     * @param param 조건정보 (없음)
     * @return MessageFieldMap 목록
     */
    public List<MessageFieldMap> loadMessageFieldMapList(Object param) {
        // The field SQL is looked up on every call from the current DbTypeUtil.getDbType() value,
        // which picks the Oracle or the MySQL/MariaDB string.
        String sql = LOAD_MESSAGE_FIELD_SQL_MAP.get(DbTypeUtil.getDbType());
        // The load field SQL has no placeholders, so param is ignored.
        SqlParameterSource parameterSource = new EmptySqlParameterSource();
        // Rows come back in the SQL's ORDER BY order, grouped by organisation and message with
        // fields in SORT_ORDER. The mapper yields one MessageFieldMap per row.
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageFieldMapRowMapper);
    }

    /**
     * 전문 필드 정보를 다시 로딩함
     *
     * @param param Query 조건정보
     * @return MessageFieldMap 목록
     */
    public List<MessageFieldMap> reloadMessageFieldMapList(Object param) {
        String sql = RELOAD_MESSAGE_FIELD_SQL_MAP.get(DbTypeUtil.getDbType());
        // Uses the same database-type lookup as loadMessageFieldMapList. The param map must supply
        // messageId for the reload filter.
        SqlParameterSource parameterSource = new MapSqlParameterSource((Map) param);
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageFieldMapRowMapper);
    }

    /**
     * 전문 handler 정보를 로딩함.
     *
     * @return 전문 handler 목록
     */
    public List<MessageHandler> loadMessageHandlerList() {
        String sql = LOAD_MESSAGE_HANDLER_SQL;
        SqlParameterSource parameterSource = new EmptySqlParameterSource();
        // This is the only method here without a param argument, because the handler query takes
        // no conditions.
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageHandlerRowMapper);
    }

    /**
     * 전문 정보를 조회함.
     *
     * @param param 전문ID
     * @return Message 정보
     */
    public Message selectMessage(Object param) {
        // A null id returns null without any query being run.
        if (param == null) {
            return null;
        }
        String sql = SELECT_MESSAGE_SQL;
        // Unlike the other filtered methods, this one takes the message id itself rather than a
        // Map. StringUtil.getString turns it into the string bound to :messageId.
        SqlParameterSource parameterSource = new MapSqlParameterSource()
           .addValue("messageId", StringUtil.getString(param));

        // queryForObject expects exactly one row from SELECT_MESSAGE_SQL. An unknown id makes
        // Spring throw EmptyResultDataAccessException, and several matching rows make it throw
        // IncorrectResultSizeDataAccessException, instead of returning null. The selected columns
        // leave out STRUCTURE_ID and ORG_ID, which the load queries pass to the same mapper.
        return namedParameterJdbcTemplate.queryForObject(sql, parameterSource, messageRowMapper);
    }

    /**
     * 지정된 메시지의 필드 정보를 조회함.
     *
     * @param param Query 조건정보 (messageId)
     * @return 필드 정보
     */
    public List<MessageFieldMap> selectMessageFieldList(Object param) {
        // A null param returns null without a query, while the other field-list methods always
        // return the template's list.
        if (param == null) {return null;}
        // The SQL is picked by database type from SELECT_MESSAGE_FIELD_SQL_MAP, as in the load and
        // reload field methods.
        String sql = SELECT_MESSAGE_FIELD_SQL_MAP.get(DbTypeUtil.getDbType());
        // Here param is a Map with a messageId entry, not the bare id that selectMessage takes.
        SqlParameterSource parameterSource = new MapSqlParameterSource((Map) param);
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageFieldMapRowMapper);
    }

    /**
     * DF_MESSAGE_FIELD의 필드를 전체 조회함. (STRUCTURE, ORG_ID는 제외된 정보)
     *
     * @param param 사용하지 않음
     * @return 필드 정보
     */
    public List<MessageFieldMap> selectMessageFieldPoolList(Object param) {
        String sql = SELECT_MESSAGE_FIELD_POOL_SQL;
        SqlParameterSource parameterSource = new EmptySqlParameterSource();
        // No placeholders, so param is ignored. The result holds rows for all messages, ordered by
        // message and then SORT_ORDER.
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageFieldMapRowMapper);

    }

    /**
     * DF_MESSAGE_FIELD에서 지정된 전문의 필드를 다시 조회함. (STRUCTURE, ORG_ID는 제외된 정보)
     *
     * @param param Query 조건정보 (messageId)
     * @return 필드 정보
     */
    public List<MessageFieldMap> reloadMessageFieldPoolList(Object param) {
        String sql = RELOAD_MESSAGE_FIELD_POOL_SQL;
        // param must be a Map carrying messageId. The SQL is fixed here rather than chosen by
        // database type.
        SqlParameterSource parameterSource = new MapSqlParameterSource((Map) param);
        return namedParameterJdbcTemplate.query(sql, parameterSource, messageFieldMapRowMapper);
    }

}
