/*
 * Writes and removes monitor history records by passing them to MonitorHisRepository. insert and
 * deleteMonitorData each run in a transaction of their own, while delete runs in whatever
 * transaction the caller already holds.
 */
package dlab.core.service.db.monitor;

import dlab.core.model.db.monitor.MonitorHis;
import dlab.core.repository.db.monitor.MonitorHisRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Lazy
@Service
public class MonitorHisService implements DbService {
    private final MonitorHisRepository monitorHisRepository;

    public MonitorHisService(MonitorHisRepository monitorHisRepository) {
        this.monitorHisRepository = monitorHisRepository;
    }

    /**
     * REQUIRES_NEW suspends any transaction the caller holds, so this row commits or rolls back on
     * its own. The setting applies only when the method is called through the Spring proxy, not
     * from inside this class.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean insert(MonitorHis monitorHis) {
        // The repository's affected-row count becomes a flag: a count of 1 gives true and a count
        // of 0 gives false.
        return monitorHisRepository.insertMonitorHis(monitorHis) > 0;
    }

    @Override
    public List<?> select(Object param) {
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
        return monitorHisRepository.delete(param);
    }

    /**
     * This also runs in a new transaction, so the delete commits even if the caller's own
     * transaction later rolls back.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean deleteMonitorData(Object param) {
        return monitorHisRepository.deleteMonitorData(param);
    }
}
