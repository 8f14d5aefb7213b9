/*
 * Read access to messages, their field maps, handlers and pooled variants, with each method
 * passing through to a single repository query in a lazy Spring bean. Every read method except
 * loadMessageHandlerList forwards param unchanged to the repository. None of the methods writes:
 * create, update and delete return false.
 */
package dlab.core.service.db.message;

import dlab.core.model.db.message.Message;
import dlab.core.model.db.message.MessageFieldMap;
import dlab.core.model.db.message.MessageHandler;
import dlab.core.repository.db.message.MessageRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class MessageService implements DbService {

    private final MessageRepository messageRepository;

    public MessageService(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }


    public List<MessageFieldMap> loadMessageFieldList(Object param) {
        return messageRepository.loadMessageFieldMapList(param);
    }

    /**
     * param is dropped because the handler query takes no arguments.
     */
    public List<MessageHandler> loadMessageHandlerList(Object param) {
        return messageRepository.loadMessageHandlerList();
    }

    public List<MessageFieldMap> reloadMessageFieldList(Object param) {
        return messageRepository.reloadMessageFieldMapList(param);
    }

    public List<Message> reloadMessage(Object param) {
        return messageRepository.reloadMessageList(param);
    }

    @Override
    public List<Message> select(Object param) {
        return messageRepository.loadMessageList(param);
    }

    /**
     * Makes the same repository call as loadMessagePool, so the two return the same result for the
     * same param.
     */
    public List<Message> selectPool(Object param) {
        return messageRepository.loadMessagePoolList(param);
    }


    /**
     * The only single-record lookup here; it returns whatever selectMessage yields for param.
     */
    @Override
    public Object selectOne(Object param) {
        return messageRepository.selectMessage(param);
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

    public List<MessageFieldMap> selectMessageFieldList(Object object) {
        return messageRepository.selectMessageFieldList(object);
    }

    public List<Message> loadMessagePool(Object param) {
        return messageRepository.loadMessagePoolList(param);
    }

    public List<Message> reloadMessagePool(Object param) {
        return messageRepository.reloadMessagePoolList(param);
    }

    /**
     * Delegates to selectMessageFieldPoolList, the pooled counterpart of selectMessageFieldList
     * above.
     */
    public List<MessageFieldMap> loadMessageFieldPoolList(Object param) {
        return messageRepository.selectMessageFieldPoolList(param);
    }

    public List<MessageFieldMap> reloadMessageFieldPoolList(Object param) {
        return messageRepository.reloadMessageFieldPoolList(param);
    }
    
}
