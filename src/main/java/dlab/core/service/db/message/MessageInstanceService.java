/*
 * Logs message instances through the repository as a lazy Spring bean; the typed create inserts in
 * its own transaction, and delete hands its argument straight to the repository.
 */
package dlab.core.service.db.message;

import dlab.core.model.db.message.MessageInstanceLog;
import dlab.core.repository.db.message.MessageInstanceRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Lazy
@Service
public class MessageInstanceService implements DbService {
    private final MessageInstanceRepository messageInstanceRepository;

    public MessageInstanceService(MessageInstanceRepository messageInstanceRepository) {
        this.messageInstanceRepository = messageInstanceRepository;
    }

    /**
     * REQUIRES_NEW suspends any running transaction, so this insert commits on its own; a positive
     * row count, e.g. 1, gives true, and 0 gives false.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean create(MessageInstanceLog messageInstanceLog) {
        return messageInstanceRepository.insertMessageInstance(messageInstanceLog) > 0 ? true : false;
    }

    @Override
    public List<?> select(Object param) {
        return null;
    }

    @Override
    public Object selectOne(Object param) {
        return null;
    }

    /**
     * Chosen when the argument's static type is Object or the call goes through DbService; it
     * returns false and inserts nothing.
     */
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
        return messageInstanceRepository.delete(param);
    }

}
