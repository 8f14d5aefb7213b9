/*
 * Hands batch application records to callers as a lazily created Spring bean, built on first
 * request rather than at context startup. loadBatchInstance returns the repository's instance list
 * unchanged, while the DbService operations read no data: both selects give null and the writes
 * give false.
 */
package dlab.core.service.db.batch;

import dlab.core.model.db.batch.BatchApp;
import dlab.core.repository.db.batch.BatchAppRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class BatchAppService implements DbService {
	
	/**
	 * Filled by the only constructor and final, so every call uses the same repository.
	 */
	private final BatchAppRepository batchAppRepository;
	
	public BatchAppService (BatchAppRepository batchAppRepository) {
		this.batchAppRepository = batchAppRepository;
	}

	public List<BatchApp> loadBatchInstance() {
		return batchAppRepository.loadBatchAppforInstanceList();
	}
	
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
