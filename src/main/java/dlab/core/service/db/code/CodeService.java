/*
 * Serves code groups and codes from CodeRepository as a lazily created Spring bean. Each read
 * passes straight through to one repository query, with no filtering or caching in between. select
 * ignores its argument and returns every code the repository loads. selectCodeListByCodeGroupId
 * leaves the narrowing by group id to the repository.
 */
package dlab.core.service.db.code;

import dlab.core.model.db.code.Code;
import dlab.core.model.db.code.CodeGroup;
import dlab.core.repository.db.code.CodeRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class CodeService implements DbService  {
	
	private final CodeRepository codeRepository;
	
	public CodeService(CodeRepository codeRepository) {
		this.codeRepository = codeRepository;
	}
	public List<CodeGroup> loadCodeGroup() {
		return codeRepository.loadCodeGroupList();
	}
	/**
	 * The id is forwarded unchanged, so handling of null or blank ids rests with the repository
	 * query.
	 */
	public List<Code> selectCodeListByCodeGroupId(String codeGroupId) {
		return codeRepository.selectCodeListByCodeGroupId(codeGroupId);
	}
	
	@Override
	public List<Code> select(Object param) {
		return codeRepository.loadCodeList();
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
