/*
 * Reads transaction definitions and transaction messages from TrxRepository, one through the
 * DbService select method and one through a method of its own.
 */
package dlab.core.service.db.trx;

import dlab.core.model.db.trx.Trx;
import dlab.core.model.db.trx.TrxMessage;
import dlab.core.repository.db.trx.TrxRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TrxService  implements DbService {
    private final TrxRepository trxRepository;

    public TrxService(TrxRepository trxRepository) {
        this.trxRepository = trxRepository;
    }

    /**
     * Accepts param but does not forward it: loadTrxMessageList takes no arguments, so every call
     * returns the full message list.
     */
    public List<TrxMessage> loadTrxMessageList(Object param) {
        return trxRepository.loadTrxMessageList();
    }

    /**
     * Ignores param and returns the full list from loadTrxList.
     */
    @Override
    public List<Trx> select(Object param) {
        return trxRepository.loadTrxList();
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
