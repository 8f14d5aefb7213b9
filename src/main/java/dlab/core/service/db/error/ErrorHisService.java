/*
 * Writes error-history records through the repository; as a lazy Spring bean it also meets the
 * generic contract.
 */
package dlab.core.service.db.error;

import dlab.core.model.db.error.ErrorHis;
import dlab.core.repository.db.error.ErrorHisRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Lazy
@Service
public class ErrorHisService implements DbService {
	
	private final ErrorHisRepository errorHisRepository;
	
	public ErrorHisService(ErrorHisRepository errorHisRepository) {
		this.errorHisRepository = errorHisRepository;
	}
	
	/**
	 * Runs in a new transaction that suspends any caller's, so the insert commits on its own; a
	 * row count above zero, e.g. 1, gives true, and 0 gives false.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public boolean create(ErrorHis errorHis) {
		return errorHisRepository.insertErrorHis(errorHis) > 0 ? true : false;
	}

	@Override
	public List<?> select(Object param) {
		return null;
	}

	@Override
	public Object selectOne(Object param) {
		return null;
	}

	/**
	 * Java picks overloads by static type: an ErrorHis passed as Object or through DbService ends
	 * here, returning false and inserting nothing.
	 */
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
		return errorHisRepository.delete(param);
	}
	
}
