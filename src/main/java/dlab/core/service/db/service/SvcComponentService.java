/*
 * Serves service and component lists from ServiceRepository as a lazily created Spring bean. Only
 * select and loadComponent reach the repository. The single-row lookup and the create, update and
 * delete operations of DbService return null or false and touch nothing.
 */
package dlab.core.service.db.service;

import dlab.core.model.db.service.Component;
import dlab.core.model.db.service.ServiceInfo;
import dlab.core.repository.db.service.ServiceRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class SvcComponentService implements DbService {
    /**
     * Injected through the constructor and shared by both read methods.
     */
    private final ServiceRepository serviceRepository;

    public SvcComponentService(ServiceRepository serviceRepository) {
        this.serviceRepository = serviceRepository;
    }

    @Override
    public List<ServiceInfo> select(Object param) {
        // param is handed on unchanged, so its expected shape is whatever getServiceList accepts.
        return serviceRepository.getServiceList(param);
    }

    public List<Component> loadComponent() {
        return serviceRepository.componentList();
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
