import dlab.DlabCoreApplication;
import dlab.core.biz.BaseBiz;
import dlab.core.biz.BizClient;
import dlab.core.code.CodeManager;
import dlab.core.exception.SysException;
import dlab.core.log.ErrorHisLogger;
import dlab.core.property.PropertyManager;
import dlab.core.util.MapUtil;

import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <pre>
 * dlab core 사용 예제: 호출하는 게이트웨이 애플리케이션처럼
 * 컨텍스트를 올리고, 필요한 DF_* 행을 넣은 뒤 프로퍼티, 코드, 업무 처리부, 에러 이력을 사용한다.
 *
 * mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
 * java -cp target/classes:$(cat target/classpath.txt) examples/CoreExample.java
 * </pre>
 */
public class CoreExample {

	/** 예제의 업무 처리부 */
	public static class HelloBiz extends BaseBiz {
		@Override
		protected Map<Object, Object> execute(Map<Object, Object> msgMap) {
			msgMap.put("greeting", PropertyManager.getProperty("default", "EX_GREETING") + ", " + msgMap.get("name"));
			return msgMap;
		}
	}

	public static void main(String[] args) throws Exception {
		ConfigurableApplicationContext context = SpringApplication.run(DlabCoreApplication.class, args);
		JdbcTemplate jdbc = context.getBean(JdbcTemplate.class);

		// 예제가 쓰는 DF_* 행: 프로퍼티(default 그룹), 코드 그룹과 코드
		jdbc.update("DELETE FROM DF_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID IN ('EX_GREETING', 'ERROR_HIS_DB_MODE')");
		jdbc.update("DELETE FROM DF_INSTANCE_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID IN ('EX_GREETING', 'ERROR_HIS_DB_MODE')");
		jdbc.update("INSERT INTO DF_PROPERTY (PROPERTY_GROUP_ID, PROPERTY_ID, DEFAULT_VALUE) VALUES ('default', 'EX_GREETING', '안녕하세요'), ('default', 'ERROR_HIS_DB_MODE', 'N')");
		jdbc.update("INSERT INTO DF_INSTANCE_PROPERTY (PROPERTY_GROUP_ID, INSTANCE_ID, PROPERTY_ID, PROPERTY_VALUE) VALUES "
				+ "('default', 'DLAB01', 'EX_GREETING', 'USE_DEFAULT'), ('default', 'DLAB01', 'ERROR_HIS_DB_MODE', 'Y')");
		jdbc.update("DELETE FROM DF_CODE_GROUP WHERE CODE_GROUP_ID = 'EX_STATUS'");
		jdbc.update("DELETE FROM DF_CODE WHERE CODE_GROUP_ID = 'EX_STATUS'");
		jdbc.update("INSERT INTO DF_CODE_GROUP (CODE_GROUP_ID) VALUES ('EX_STATUS')");
		jdbc.update("INSERT INTO DF_CODE (CODE_GROUP_ID, CODE, CODE_LANG, CODE_NAME, USE_YN, SORT_ORDER) VALUES "
				+ "('EX_STATUS', 'OK', 'KO', '정상', 'Y', 1), ('EX_STATUS', 'OK', 'EN', 'Normal', 'Y', 1)");

		System.out.println("property default.EX_GREETING = " + PropertyManager.getProperty("default", "EX_GREETING"));
		System.out.println("code EX_STATUS.OK = " + CodeManager.getInstance().getCode("EX_STATUS", "OK")
				+ " / EN " + CodeManager.getInstance().getCodeMap("EX_STATUS", "EN"));

		// 업무 처리부: 이 예제는 java 단일 파일 실행기로 돌기 때문에 HelloBiz 는 모듈의 클래스로더에 보이지 않는다.
		// 그래서 클래스명(C) 대신 빈(B)으로 등록해 호출한다. 클래스패스에 있는 호출자 클래스는 "C" 와 클래스명으로 호출한다.
		context.getBeanFactory().registerSingleton("helloBiz", new HelloBiz());
		Map<Object, Object> msgMap = MapUtil.createMapWithContext();
		msgMap.put("name", "dlab");
		Map<Object, Object> result = BizClient.process("B", "helloBiz", msgMap);
		System.out.println("biz greeting = " + result.get("greeting"));

		// 에러 이력: 에러 큐를 거쳐 DF_ERROR_HIS 에 쌓인다.
		String trackingNo = MapUtil.getContext(msgMap).getTrackingNo();
		ErrorHisLogger.getInstance().log(new SysException("ERS00003", "Queue를 찾을 수 없습니다."), msgMap);
		String sql = "SELECT ERROR_CODE, ERROR_SER_NO, ERROR_MESSAGE, ERROR_OCCUR_DTIME FROM DF_ERROR_HIS WHERE ERROR_SER_NO = ?";
		for (int i = 0; i < 50 && jdbc.queryForList(sql, trackingNo).isEmpty(); i++)
			Thread.sleep(100);
		System.out.println("error history = " + jdbc.queryForList(sql, trackingNo));

		System.exit(SpringApplication.exit(context));
	}
}
