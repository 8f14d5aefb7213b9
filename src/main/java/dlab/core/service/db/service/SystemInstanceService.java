/*
 * Supplies the system instance list through the DbService select method, reading it from
 * SystemInstanceRepository.
 */
package dlab.core.service.db.service;

import dlab.core.model.db.system.SystemInstance;
import dlab.core.repository.db.system.SystemInstanceRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Marked lazy, so Spring creates this bean when it is first requested rather than at context
 * startup.
 */
@Lazy
@Service
public class SystemInstanceService  implements DbService {

    private final SystemInstanceRepository systemInstanceRepository;

    public SystemInstanceService(SystemInstanceRepository systemInstanceRepository) {
        this.systemInstanceRepository = systemInstanceRepository;
    }

    /**
     * Does not pass param on, so each call returns the whole list from loadSystemInstanceList.
     */
    @Override
    public List<SystemInstance> select(Object param) {
        return systemInstanceRepository.loadSystemInstanceList();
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
