/*
 * Lazily created Spring service bean that fulfils the generic database contract with no repository
 * behind it: every read returns null and every write returns false.
 */
package dlab.core.service.db.error;

import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class ErrorCodeService implements DbService {

	@Override
	public List<?> select(Object param) {
		return null;
	}

	@Override
	public Object selectOne(Object param) {
		return null;
	}

	@Override
	public boolean create(Object param) {
		return false;
	}

	@Override
	public boolean update(Object param) {
		return false;
	}

	@Override
	public boolean delete(Object param) {
		return false;
	}
	
}
