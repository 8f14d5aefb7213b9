package dlab.core.loader;

/**
 * 초기화, 서비스, 종료 단계를 가지는 로더 인터페이스
 */
public interface BaseLoader {

	public void init();
	
	public void service();
	
	public void destroy();

}
