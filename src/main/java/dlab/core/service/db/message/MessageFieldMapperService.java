/*
 * Lazy Spring bean that serves message field mapper records from the repository under the generic
 * contract; selectOne returns null, and create, update and delete return false.
 */
package dlab.core.service.db.message;

import dlab.core.model.db.message.MessageFieldMapper;
import dlab.core.repository.db.message.MessageFieldMapperRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class MessageFieldMapperService implements DbService  {

    private final  MessageFieldMapperRepository messageFieldMapperRepository;

    public MessageFieldMapperService(MessageFieldMapperRepository repository) {
        this.messageFieldMapperRepository= repository;
    }
    /**
     * The argument is not forwarded: the repository method takes none, so every param produces the
     * same call.
     */
    @Override
    public List<MessageFieldMapper> select(Object param) {
        return messageFieldMapperRepository.loadMessageFieldMapperList();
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
