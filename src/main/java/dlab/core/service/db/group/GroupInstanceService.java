/*
 * Lazy Spring bean that exposes the group instance list through the generic contract; only select
 * reads data, and the other operations return null or false.
 */
package dlab.core.service.db.group;

import dlab.core.model.db.group.GroupInstance;
import dlab.core.repository.db.group.GroupInstanceRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class GroupInstanceService implements DbService {

	/**
	 * Injected through the constructor and never reassigned.
	 */
	private final GroupInstanceRepository groupInstanceRepository;

	public GroupInstanceService(GroupInstanceRepository groupInstanceRepository) {
		this.groupInstanceRepository = groupInstanceRepository;
	}
	/**
	 * param has no effect, since the repository method takes no arguments.
	 */
	@Override
	public List<GroupInstance> select(Object param) {
		return groupInstanceRepository.loadGroupInstanceList();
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
