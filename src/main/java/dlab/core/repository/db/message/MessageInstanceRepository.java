/*
 * Writes message log rows into DF_MESSAGE_INSTANCE and deletes the ones older than a cutoff,
 * through a NamedParameterJdbcTemplate passed to the constructor. The insert text is picked at
 * call time from a static map keyed by the database type that DbTypeUtil reports, so Oracle and
 * MySQL/MariaDB each get their own dialect. Both insert dialects stamp LOG_DTIME, LAST_LOG_DTIME,
 * CREATE_DTIME and UPDATE_DTIME as 14-character year-to-second strings from the database clock.
 * The delete uses LOG_DTIME to remove rows older than a given value.
 */
package dlab.core.repository.db.message;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.message.MessageInstanceLog;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.stereotype.Repository;

/**
 * 전문로그 (MessageInstanceLog) Repository
 */
@Lazy
@Repository
public class MessageInstanceRepository {

    /**
     * Filled once by the static block below with the keys "oracle", "mysql" and "maria"; a
     * database type outside these keys gets null here.
     */
    private static Map<String, String> INSERT_MESSAGE_INSTANCE_SQL_MAP = new HashMap<String, String>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    /**
     * Used only to wrap the log payload as a CLOB parameter in insertMessageInstance.
     */
    private final LobHandler lobHandler;

    /**
     * Constructor
     * @param namedParameterJdbcTemplate
     */
    public MessageInstanceRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        // Each repository instance builds its own DefaultLobHandler rather than receiving one from
        // Spring.
        lobHandler = new DefaultLobHandler();
    }

    /**
     * 전문로그 (MessageInstanceLog) 등록
     * @param messageInstanceLog MessageInstanceLog
     */
    public int insertMessageInstance(MessageInstanceLog messageInstanceLog) {
        // The key must match a map key exactly, so a type such as "Oracle" finds no entry and null
        // is passed on to update.
        String sql = INSERT_MESSAGE_INSTANCE_SQL_MAP.get(DbTypeUtil.getDbType());

        // Parameter names must match the ":name" placeholders in both insert dialects; timestamps
        // and the Oracle MESSAGE_SNO are filled by the SQL itself, so they are not bound here.
        SqlParameterSource parameterSource = new MapSqlParameterSource()
                .addValue("trxId",          messageInstanceLog.getTrxId())
                .addValue("orgId",          messageInstanceLog.getOrgId())
                .addValue("ioType",         messageInstanceLog.getIoType())
                .addValue("reqResType",     messageInstanceLog.getReqResType())
                .addValue("messageId",      messageInstanceLog.getMessageId())
                .addValue("trxTrackingNo",  messageInstanceLog.getTrxTrackingNo())
                .addValue("userId",         messageInstanceLog.getUserId())
                .addValue("lastRtCode",     messageInstanceLog.getLastRtCode())
                .addValue("instanceId",     messageInstanceLog.getInstanceId())
                .addValue("retryTrxYn",     messageInstanceLog.getRetryTrxYn())
                .addValue("orgGuid",        messageInstanceLog.getOrgGuid())
                .addValue("messageData",    messageInstanceLog.getMessageData())
                .addValue("trxDtime",       messageInstanceLog.getTrxDtime())
                .addValue("channelType",    messageInstanceLog.getChannelType())
                .addValue("uri",            messageInstanceLog.getUri())
                .addValue("logData",        new SqlLobValue(messageInstanceLog.getLogData(), lobHandler), Types.CLOB)
                .addValue("guid",           messageInstanceLog.getGuid())
                ;

        // Returns the JDBC update count for the single-row insert, normally 1.
        return namedParameterJdbcTemplate.update(sql, parameterSource);
    }

    /**
     * Deletes every row whose LOG_DTIME is strictly less than the logDtime of the given log; the
     * other fields of the argument are ignored.
     */
    public boolean delete(Object param) {
        // The parameter is typed Object, so passing anything other than a MessageInstanceLog fails
        // here with a ClassCastException before any SQL runs.
        MessageInstanceLog messageInstanceLog = (MessageInstanceLog) param;

        SqlParameterSource parameterSource = new MapSqlParameterSource()
                .addValue("logDtime", messageInstanceLog.getLogDtime())
                ;
        // The same SQL text is used for every database type, since it relies on no vendor
        // functions.
        namedParameterJdbcTemplate.update(DELETE_MESSAGE_INSTANCE_SQL, parameterSource);
        // Always reports true, whatever the number of deleted rows; a failing statement surfaces
        // as an exception from update instead.
        return true;
    }



    /* ==================== SQL ==================== */

    /* 전문로그 (MessageInstanceLog) 등록 */
    private static final String INSERT_MESSAGE_INSTANCE_SQL_ORACLE = " INSERT INTO DF_MESSAGE_INSTANCE (                                       \n" +
            "     MESSAGE_SNO, TRX_ID, ORG_ID, IO_TYPE, REQ_RES_TYPE, MESSAGE_ID, \n" +
            "     TRX_TRACKING_NO, USER_ID,                                       \n" +
            "     LOG_DTIME, LAST_LOG_DTIME,                                      \n" +
            "     LAST_RT_CODE, INSTANCE_ID, RETRY_TRX_YN, ORG_GUID,              \n" +
            "     MESSAGE_DATA, TRX_DTIME, CHANNEL_TYPE, URI, LOG_DATA, GUID,     \n" +
            "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID      \n" +
            " )                                                                   \n" +
            " VALUES (                                                            \n" +
            "     DF_MESSAGE_SNO_SEQ.NEXTVAL,                                     \n" +
            "     :trxId, :orgId, :ioType, :reqResType, :messageId,               \n" +
            "     :trxTrackingNo, :userId,                                        \n" +
            "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'),                           \n" +
            "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'),                           \n" +
            "     :lastRtCode, :instanceId, :retryTrxYn, :orgGuid,                \n" +
            "     :messageData, :trxDtime, :channelType, :uri, :logData, :guid,   \n" +
            "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL,                     \n" +
            "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL                      \n" +
            " )                                                                   ";

    /**
     * Differs from the Oracle text in two ways: MESSAGE_SNO is left out, so its value comes from
     * the table definition rather than a sequence, and the timestamps use DATE_FORMAT(NOW()) in
     * place of TO_CHAR(SYSDATE) with the same year-to-second layout.
     */
    private static final String INSERT_MESSAGE_INSTANCE_SQL_MARIA = " INSERT INTO DF_MESSAGE_INSTANCE (                                       \n" +
            "     TRX_ID, ORG_ID, IO_TYPE, REQ_RES_TYPE, MESSAGE_ID, \n" +
            "     TRX_TRACKING_NO, USER_ID,                                       \n" +
            "     LOG_DTIME, LAST_LOG_DTIME,                                      \n" +
            "     LAST_RT_CODE, INSTANCE_ID, RETRY_TRX_YN, ORG_GUID,              \n" +
            "     MESSAGE_DATA, TRX_DTIME, CHANNEL_TYPE, URI, LOG_DATA, GUID,     \n" +
            "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID      \n" +
            " )                                                                   \n" +
            " VALUES (                                                            \n" +
            "     :trxId, :orgId, :ioType, :reqResType, :messageId,               \n" +
            "     :trxTrackingNo, :userId,                                        \n" +
            "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'),                             \n" +
            "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'),                             \n" +
            "     :lastRtCode, :instanceId, :retryTrxYn, :orgGuid,                \n" +
            "     :messageData, :trxDtime, :channelType, :uri, :logData, :guid,   \n" +
            "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL,                       \n" +
            "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL                        \n" +
            " )                                                                   ";

    static {
        // This block runs after the map field is initialised because static initialisers execute
        // in textual order, and the SQL constants are compile-time constants, so they are already
        // set.
        INSERT_MESSAGE_INSTANCE_SQL_MAP.put("oracle",    INSERT_MESSAGE_INSTANCE_SQL_ORACLE);
        // MySQL and MariaDB share one statement, so a change to the MariaDB text affects both
        // keys.
        INSERT_MESSAGE_INSTANCE_SQL_MAP.put("mysql",     INSERT_MESSAGE_INSTANCE_SQL_MARIA);
        INSERT_MESSAGE_INSTANCE_SQL_MAP.put("maria",     INSERT_MESSAGE_INSTANCE_SQL_MARIA);
    }

    /**
     * LOG_DTIME is written by the inserts as a fixed-width digit string, so this string comparison
     * orders rows by time; the cutoff must use the same layout for the comparison to hold.
     */
    private static final String DELETE_MESSAGE_INSTANCE_SQL = " DELETE FROM DF_MESSAGE_INSTANCE   \n" +
            "     WHERE 1=1  \n" +
            "     AND LOG_DTIME < :logDtime ";

}
