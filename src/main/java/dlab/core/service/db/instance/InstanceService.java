/*
 * Lazy Spring bean that gives read access to the instance list under the generic contract; select
 * is the one method that reaches the repository.
 */
package dlab.core.service.db.instance;

import dlab.core.model.db.instance.Instance;
import dlab.core.repository.db.instance.InstanceRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class InstanceService implements DbService {

	/**
	 * Constructor-injected and final.
	 */
	private final InstanceRepository instanceRepository;

	public InstanceService(InstanceRepository instanceRepository) {
		this.instanceRepository = instanceRepository;
	}

	/**
	 * param has no effect, since the repository method takes no arguments.
	 */
	@Override
	public List<Instance> select(Object param) {
		return instanceRepository.loadInstanceList();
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
