/*
 * Offers two lookups of instance properties keyed by a property group id, and each passes the id
 * straight to PropertyRepository.
 */
package dlab.core.service.db.property;

import dlab.core.model.db.property.InstanceProperty;
import dlab.core.repository.db.property.PropertyRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class PropertyService implements DbService {
    private final PropertyRepository propertyRepository;

    public PropertyService(PropertyRepository propertyRepository) {
        this.propertyRepository = propertyRepository;
    }

    /**
     * Returns whatever PropertyRepository.loadList yields for the group id. How this differs from
     * loadInstancePropertyList is decided by the two repository queries, not here.
     */
    public List<InstanceProperty> loadList(String propertyGroupId) {
        return propertyRepository.loadList(propertyGroupId);
    }

    /**
     * Takes the same group id input as loadList but sends it to the repository's instance-property
     * query.
     */
    public List<InstanceProperty> loadInstancePropertyList(String propertyGroupId) {
        return propertyRepository.loadInstancePropertyList(propertyGroupId);
    }

    @Override
    public List<Object> select(Object param) {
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
