/*
 * Provides ListenerTrxMapping records through the DbService contract as a lazily created Spring
 * bean. Spring builds it, and injects its repository, only when the bean is first requested.
 * select ignores its argument and returns the repository's whole list. selectOne, create, update
 * and delete return null or false without touching the repository.
 */
package dlab.core.service.db.message;

import dlab.core.model.db.message.ListenerTrxMapping;
import dlab.core.repository.db.message.ListenerTrxMappingRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class ListenerTrxMappingService implements DbService {

    /**
     * Set only by the constructor and final, so it cannot be swapped after the bean is built.
     */
    private final ListenerTrxMappingRepository listenerTrxMappingRepository;
    public ListenerTrxMappingService(ListenerTrxMappingRepository listenerTrxMappingRepository) {
        this.listenerTrxMappingRepository = listenerTrxMappingRepository;
    }
    @Override
    public List<ListenerTrxMapping> select(Object param) {
        return listenerTrxMappingRepository.loadListenerTrxMappingList();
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
