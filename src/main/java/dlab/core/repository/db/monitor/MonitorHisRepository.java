/*
 * Writes monitoring history rows into DF_MONITOR_HIS and purges old ones by their creation time. A
 * static map, filled once when the class loads, holds the insert statement for each database type
 * that DbTypeUtil reports, so Oracle and MySQL/MariaDB each get their own key and date syntax.
 * Inserts bind a MonitorHis bean by property name, while both delete methods build their
 * parameters by hand from the same MonitorHis getters. Every method runs through the one
 * NamedParameterJdbcTemplate handed to the constructor.
 */
package dlab.core.repository.db.monitor;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.monitor.MonitorHis;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
@Lazy
public class MonitorHisRepository  {

    /**
     * Keyed by the exact strings DbTypeUtil.getDbType() returns and shared by all instances; a
     * type other than "oracle", "mysql" or "maria" gets null from get().
     */
    private static Map<String, String> INSERT_MONITOR_HIS_SQL_MAP = new HashMap<>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * 감시 데이터 이력 등록 Oracle SQL
     */
    private static final String INSERT_MONITOR_HIS_SQL_ORACLE = " INSERT INTO DF_MONITOR_HIS (                                       \n" +
            "     MONITOR_SNO, MONITOR_ID, MONITOR_NAME, MONITOR_TYPE,       \n" +
            "     MONITOR_STATUS, TARGET_ID, TARGET_NAME, SUB_TARGET_ID,     \n" +
            "     TARGET_COUNT, TARGET_VALUE, INSTANCE_ID, CONDITION_DESC,   \n" +
            "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID \n" +
            " )                                                              \n" +
            " VALUES (\n" +
            "     DF_MONITOR_SNO_SEQ.NEXTVAL,                                \n" +
            "     :monitorId, :monitorName, :monitorType,                    \n" +
            "     :monitorStatus, :targetId, :targetName, :subTargetId,      \n" +
            "     :targetCount, :targetValue, :instanceId, :conditionDesc,   \n" +
            "     :logDtime, NULL,                                        \n" +
            "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL                 \n" +
            " )                                                              ";

    /**
     * 감시 데이터 이력 등록 MySQL & MariaDB SQL
     */
    private static final String INSERT_MONITOR_HIS_SQL_MARIA = " INSERT INTO DF_MONITOR_HIS (                                       \n" +
            "     MONITOR_ID, MONITOR_NAME, MONITOR_TYPE,                    \n" +
            "     MONITOR_STATUS, TARGET_ID, TARGET_NAME, SUB_TARGET_ID,     \n" +
            "     TARGET_COUNT, TARGET_VALUE, INSTANCE_ID, CONDITION_DESC,   \n" +
            "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID \n" +
            " )                                                              \n" +
            " VALUES (\n" +
            "     :monitorId, :monitorName, :monitorType,                    \n" +
            "     :monitorStatus, :targetId, :targetName, :subTargetId,      \n" +
            "     :targetCount, :targetValue, :instanceId, :conditionDesc,   \n" +
            "     :logDtime, NULL,                                        \n" +
            "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL                   \n" +
            " )                                                              ";

    /**
     * 감시 데이터 이력 삭제 SQL
     */
    private static final String DELETE_SQL = " DELETE FROM DF_MONITOR_HIS   \n" +
            "     WHERE 1=1  \n" +
            "     AND CREATE_DTIME < :createDtime ";

    /**
     * 감시 데이터 삭제 SQL
     */
    private static final String DELETE_HIS_SQL = " DELETE FROM DF_MONITOR_HIS   \n" +
            "     WHERE 1=1  \n" +
            "     AND MONITOR_TYPE = :monitorType \n" +
            "     AND CREATE_DTIME <= :createDtime ";

    static {
        /* 애플리케이션  DB 타입별 감시 데이터 이력 등록 SQL 설정  */
        INSERT_MONITOR_HIS_SQL_MAP.put("oracle", INSERT_MONITOR_HIS_SQL_ORACLE);
        // MySQL and MariaDB share one statement, which leaves MONITOR_SNO out of the column list
        // so its value comes from the table's own definition, whereas the Oracle statement draws
        // it from DF_MONITOR_SNO_SEQ.
        INSERT_MONITOR_HIS_SQL_MAP.put("mysql", INSERT_MONITOR_HIS_SQL_MARIA);
        INSERT_MONITOR_HIS_SQL_MAP.put("maria", INSERT_MONITOR_HIS_SQL_MARIA);
    }

    public MonitorHisRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
    }

    /**
     * Each :name placeholder is resolved through the matching getter on monitorHis, so :logDtime
     * fills CREATE_DTIME from getLogDtime(), while UPDATE_DTIME comes from the database clock as a
     * 14-digit year-to-second string and both user IDs are NULL; returns the row count reported by
     * update.
     */
    public int insertMonitorHis(MonitorHis monitorHis) {
        String sql = INSERT_MONITOR_HIS_SQL_MAP.get(DbTypeUtil.getDbType());
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(monitorHis);
        return namedParameterJdbcTemplate.update(sql, parameterSource);
    }

    /**
     * Removes every history row, of any monitor type, whose CREATE_DTIME is strictly before the
     * given MonitorHis's logDtime, so only that one property of the target matters. A target that
     * is not a MonitorHis fails the cast with ClassCastException, and a null one fails on
     * getLogDtime().
     */
    public boolean delete(Object target) {
        MonitorHis monitorHis = (MonitorHis)target;
        SqlParameterSource parameterSource = new MapSqlParameterSource()
                .addValue("createDtime", monitorHis.getLogDtime());
        namedParameterJdbcTemplate.update(DELETE_SQL, parameterSource);
        // Returns true whatever number of rows the update removed, including none.
        return true;
    }

    /**
     * Unlike delete, limits the purge to one MONITOR_TYPE and compares with <=, so a row stamped
     * exactly at the cutoff is removed here but kept by delete.
     */
    public boolean deleteMonitorData(Object target) {
        MonitorHis monitorHis = (MonitorHis)target;
        SqlParameterSource parameterSource = new MapSqlParameterSource()
                .addValue("monitorType", monitorHis.getMonitorType())
                .addValue("createDtime", monitorHis.getLogDtime());
        namedParameterJdbcTemplate.update(DELETE_HIS_SQL, parameterSource);
        return true;
    }

}
