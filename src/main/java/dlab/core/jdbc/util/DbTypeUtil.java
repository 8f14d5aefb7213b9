/*
 * Resolves which database type the application runs on, as one of six lowercase names. getDbType()
 * takes the raw setting from getDefaultDbType() and normalizes it with getDbType(String), so
 * callers compare against these constants instead of raw configuration text;
 * DBHandler.executeInsert does this to apply its MySQL-only handling.
 */
package dlab.core.jdbc.util;

import dlab.core.boot.BootStrap;
import dlab.core.config.ConfigLoader;
import dlab.core.costants.CoreConstants;
import dlab.core.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * DB 타입 판별 유틸
 * </pre>
 */
public class DbTypeUtil {

	  private static final Logger log = LoggerFactory.getLogger(DbTypeUtil.class);
		
		//db타입
		public static final String ORACLE  = "oracle";
		public static final String MSSQL   = "mssql";
		public static final String MARIA   = "maria";
		public static final String MYSQL   = "mysql";
		public static final String DB2     = "db2";
		public static final String DERBY   = "derby";
	
		public static final String LOAD_SQL = "_loadSql";

		public static String getDbType(){
			return getDbType(getDefaultDbType());
		}

		public static String getDefaultDbType(){
			String defaultDbType = ConfigLoader.getProperty("bootstart."+CoreConstants.APP_DEFAULT_DB_TYPE);
			// An empty property value counts as unset, so the BootStrap default is used instead.
			if(StringUtil.isEmpty(defaultDbType)) {
				defaultDbType = BootStrap.getDefaultDbType();
			}
			return defaultDbType;
		}
		
		/**
		 * Matching ignores case, so "MySQL" returns "mysql"; null or any unlisted name, such as
		 * "postgres", falls through to oracle.
		 */
		public static String getDbType(String dbType){
			if (DbTypeUtil.ORACLE.equalsIgnoreCase(dbType)) {
				return DbTypeUtil.ORACLE;
			} else if (DbTypeUtil.MYSQL.equalsIgnoreCase(dbType)) {
				return DbTypeUtil.MYSQL;
			} else if (DbTypeUtil.MARIA.equalsIgnoreCase(dbType)) {
				return DbTypeUtil.MARIA;
			} else if (DbTypeUtil.MSSQL.equalsIgnoreCase(dbType)) {
				return DbTypeUtil.MSSQL;
			} else if (DbTypeUtil.DB2.equalsIgnoreCase(dbType)) {
				return DbTypeUtil.DB2;
			} else if (DbTypeUtil.DERBY.equalsIgnoreCase(dbType)) {
				return DbTypeUtil.DERBY;
			}else {
				return DbTypeUtil.ORACLE;
			}
		}
}
