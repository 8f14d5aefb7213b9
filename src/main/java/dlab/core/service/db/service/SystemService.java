/*
 * Supplies the system list through the DbService select method, reading it from SystemRepository.
 */
package dlab.core.service.db.service;

import dlab.core.repository.db.system.SystemRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class SystemService  implements DbService {
    private final SystemRepository systemRepository;

    public SystemService(SystemRepository systemRepository) {
        this.systemRepository = systemRepository;
    }

    /**
     * The return type is written fully qualified because the model class is named System, which
     * would otherwise clash with java.lang.System. param is ignored, and each call loads the full
     * list.
     */
    @Override
    public List<dlab.core.model.db.system.System> select(Object param) {
        return systemRepository.loadSystemList();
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
