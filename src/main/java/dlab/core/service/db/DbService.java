/*
 * Generic CRUD contract whose untyped parameter each implementing service interprets itself.
 */
package dlab.core.service.db;

import java.util.List;

public interface DbService {
	
	List<?> select(Object param);
	
	Object selectOne(Object param);
	
	boolean create(Object param);
	
	boolean update(Object param);
	
	boolean delete(Object param);
	
}
