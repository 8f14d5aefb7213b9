/*
 * Looks up users from DfUserRepository, either as the full list through select or as a single user
 * matched by email.
 */
package dlab.core.service.db.user;

import dlab.core.model.db.user.DfUser;
import dlab.core.repository.db.user.DfUserRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
@RequiredArgsConstructor
public class DfUserService  implements DbService {
    private final DfUserRepository dfUserRepository;

    @Override
    public List<DfUser> select(Object param) {
        return dfUserRepository.loadUserList();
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

    /**
     * Passes param to loadUserByEmail as given; what comes back when no user matches is decided by
     * the repository.
     */
    public DfUser selectByEmail(Object param) {
        return dfUserRepository.loadUserByEmail(param);
    }

}
