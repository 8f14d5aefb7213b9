/*
 * Exposes the notice user list from NoticeRepository as its one data call, passing the parameter
 * object through unchanged.
 */
package dlab.core.service.db.notice;

import dlab.core.model.db.notice.NoticeMapping;
import dlab.core.repository.db.notice.NoticeRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class NoticeService implements DbService {
    private final NoticeRepository noticeRepository;

    public NoticeService(NoticeRepository noticeRepository) {
        this.noticeRepository = noticeRepository;
    }

    /**
     * Does nothing with param itself, so its expected shape and how null is handled both rest with
     * the repository's noticeUserList query.
     */
    public List<NoticeMapping> selectNoticeUserList(Object param) {
        return noticeRepository.noticeUserList(param);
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
