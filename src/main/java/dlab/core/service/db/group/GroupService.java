/*
 * Lists groups for callers as a lazily created Spring bean implementing DbService. select ignores
 * its argument and returns GroupRepository's full group list. The other operations return null or
 * false without reaching the repository.
 */
package dlab.core.service.db.group;

import dlab.core.model.db.group.Group;
import dlab.core.repository.db.group.GroupRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class GroupService implements DbService {

	/**
	 * Supplied once through constructor injection and never reassigned.
	 */
	private final GroupRepository groupRepository;

	public GroupService(GroupRepository groupRepository) {
		this.groupRepository = groupRepository;
	}

	@Override
	public List<Group> select(Object param) {
		return groupRepository.loadGroupList();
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
