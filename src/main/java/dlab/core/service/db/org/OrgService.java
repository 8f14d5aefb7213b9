/*
 * Serves the organization list through the DbService select call by loading it from OrgRepository.
 */
package dlab.core.service.db.org;

import dlab.core.model.db.org.Org;
import dlab.core.repository.db.org.OrgRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class OrgService implements DbService{
    private final OrgRepository orgRepository;
    public OrgService(OrgRepository orgRepository) {
        this.orgRepository = orgRepository;
    }

    /**
     * Ignores param: every call loads the full list from loadOrgList, so callers cannot narrow the
     * result here.
     */
    @Override
    public List<Org> select(Object param) {
        return orgRepository.loadOrgList();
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
