/*
 * Loads the resolved property values of one property group by joining DF_INSTANCE_PROPERTY with
 * the DF_PROPERTY definitions. A stored value of 'USE_DEFAULT' is swapped for the definition's
 * DEFAULT_VALUE, and rows whose value is 'NO DATA' or null are dropped. loadList keeps only rows
 * for the instance id that BootStrap reports. loadInstancePropertyList keeps the rows of every
 * instance in the group. Both methods pick the dialect SQL from a static map keyed by the type
 * name from DbTypeUtil. Both share one PropertyRowMapper and return rows ordered by group id, then
 * property id.
 */
package dlab.core.repository.db.property;

import dlab.core.boot.BootStrap;
import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.property.InstanceProperty;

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
public class PropertyRepository {

  /**
   * Holds the dialect queries that filter by both instance id and group id; loadList reads it.
   */
  private static HashMap<String, String> LOAD_INSTANCE_SQL_MAP = new LinkedHashMap<>();

  /**
   * Holds the dialect queries that filter by group id only; loadInstancePropertyList reads it.
   */
  private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<>();

  private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

  private final PropertyRowMapper propertyRowMapper;

  ///////////////////////////////////////////////////////////////////////
  // LOAD SQL ORACLE
  // LOAD SQL MARIA
  ///////////////////////////////////////////////////////////////////////
  // @formatter:off
  private static final String LOAD_INSTANCE_SQL_ORACLE = ""
      + "   SELECT A.PROPERTY_GROUP_ID, A.INSTANCE_ID, A.PROPERTY_ID, \n"
      + "     DECODE(A.PROPERTY_VALUE, 'USE_DEFAULT', B.DEFAULT_VALUE, A.PROPERTY_VALUE) AS PROPERTY_VALUE, \n"
      + "     B.PROPERTY_DESC \n"
      + "   FROM DF_INSTANCE_PROPERTY A, DF_PROPERTY B \n"
      + "   WHERE A.PROPERTY_GROUP_ID = B.PROPERTY_GROUP_ID \n"
      + "     AND A.PROPERTY_ID = B.PROPERTY_ID \n"
      + "     AND A.PROPERTY_VALUE != 'NO DATA' \n"
      + "     AND A.PROPERTY_VALUE IS NOT NULL  \n"
      + "     AND A.INSTANCE_ID = :instanceId \n"
      + "     AND A.PROPERTY_GROUP_ID = :propertyGroupId \n"
      + "   ORDER BY A.PROPERTY_GROUP_ID, A.PROPERTY_ID ";


  /**
   * Uses IF in place of Oracle's DECODE to give the same result. For example, a value of
   * 'USE_DEFAULT' with DEFAULT_VALUE '30' comes back as '30', and any other value comes back
   * unchanged.
   */
  private static final String LOAD_INSTANCE_SQL_MARIA = ""
      + "   SELECT A.PROPERTY_GROUP_ID, A.INSTANCE_ID, A.PROPERTY_ID, \n"
      + "     IF(A.PROPERTY_VALUE = 'USE_DEFAULT', B.DEFAULT_VALUE, A.PROPERTY_VALUE) AS PROPERTY_VALUE, \n"
      + "     B.PROPERTY_DESC \n"
      + "   FROM DF_INSTANCE_PROPERTY A, DF_PROPERTY B \n"
      + "   WHERE A.PROPERTY_GROUP_ID = B.PROPERTY_GROUP_ID \n"
      + "     AND A.PROPERTY_ID = B.PROPERTY_ID \n"
      + "     AND A.PROPERTY_VALUE != 'NO DATA' \n"
      + "     AND A.PROPERTY_VALUE IS NOT NULL  \n"
      + "     AND A.INSTANCE_ID = :instanceId \n"
      + "     AND A.PROPERTY_GROUP_ID = :propertyGroupId \n"
      + "   ORDER BY A.PROPERTY_GROUP_ID, A.PROPERTY_ID ";


  /**
   * This query is the same as the instance query except that it has no INSTANCE_ID condition. It
   * still selects INSTANCE_ID, so callers can tell apart the rows of different instances.
   */
  private static final String LOAD_SQL_ORACLE = ""
      + "   SELECT A.PROPERTY_GROUP_ID, A.INSTANCE_ID,  A.PROPERTY_ID, \n"
      + "     DECODE(A.PROPERTY_VALUE, 'USE_DEFAULT', B.DEFAULT_VALUE, A.PROPERTY_VALUE) AS PROPERTY_VALUE, \n"
      + "     B.PROPERTY_DESC \n"
      + "   FROM DF_INSTANCE_PROPERTY A, DF_PROPERTY B \n"
      + "   WHERE A.PROPERTY_GROUP_ID = B.PROPERTY_GROUP_ID \n"
      + "     AND A.PROPERTY_ID = B.PROPERTY_ID \n"
      + "     AND A.PROPERTY_VALUE != 'NO DATA' \n"
      + "     AND A.PROPERTY_VALUE IS NOT NULL  \n"
      + "     AND A.PROPERTY_GROUP_ID = :propertyGroupId \n"
      + "   ORDER BY A.PROPERTY_GROUP_ID, A.PROPERTY_ID ";


  private static final String LOAD_SQL_MARIA = ""
      + "   SELECT A.PROPERTY_GROUP_ID, A.INSTANCE_ID, A.PROPERTY_ID, \n"
      + "     IF(A.PROPERTY_VALUE = 'USE_DEFAULT', B.DEFAULT_VALUE, A.PROPERTY_VALUE) AS PROPERTY_VALUE, \n"
      + "     B.PROPERTY_DESC \n"
      + "   FROM DF_INSTANCE_PROPERTY A, DF_PROPERTY B \n"
      + "   WHERE A.PROPERTY_GROUP_ID = B.PROPERTY_GROUP_ID \n"
      + "     AND A.PROPERTY_ID = B.PROPERTY_ID \n"
      + "     AND A.PROPERTY_VALUE != 'NO DATA' \n"
      + "     AND A.PROPERTY_VALUE IS NOT NULL  \n"
      + "     AND A.PROPERTY_GROUP_ID = :propertyGroupId \n"
      + "   ORDER BY A.PROPERTY_GROUP_ID, A.PROPERTY_ID ";
  // @formatter:on

  static {
    // Oracle gets the DECODE text; "maria" and "mysql" share the IF text.
    LOAD_INSTANCE_SQL_MAP.put("oracle", LOAD_INSTANCE_SQL_ORACLE);
    LOAD_INSTANCE_SQL_MAP.put("maria", LOAD_INSTANCE_SQL_MARIA);
    LOAD_INSTANCE_SQL_MAP.put("mysql", LOAD_INSTANCE_SQL_MARIA);

    LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
    LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
    LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
  }


  public PropertyRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
    this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
    this.propertyRowMapper = new PropertyRowMapper();
  }

  public List<InstanceProperty> loadList(String propertyGroupId) {

    // A database type that is not one of the three map keys gives a null SQL string here.
    String sql = LOAD_INSTANCE_SQL_MAP.get(DbTypeUtil.getDbType());

    // The instance id is read from BootStrap on every call. Results therefore follow whatever
    // instance that class reports at that moment, not a value captured at construction.
    SqlParameterSource parameterSource =
        new MapSqlParameterSource("instanceId", BootStrap.getInstanceId())
            .addValue("propertyGroupId", propertyGroupId);

    return namedParameterJdbcTemplate.query(sql, parameterSource, propertyRowMapper);
  }

  public List<InstanceProperty> loadInstancePropertyList(String propertyGroupId) {

    // This lookup reads LOAD_SQL_MAP, whose queries have no instance filter. The result is
    // therefore every instance's properties for the group.
    String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());

    SqlParameterSource parameterSource =
        new MapSqlParameterSource("propertyGroupId", propertyGroupId);

    return namedParameterJdbcTemplate.query(sql, parameterSource, propertyRowMapper);
  }


}
