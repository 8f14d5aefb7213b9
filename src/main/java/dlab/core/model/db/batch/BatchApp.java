package dlab.core.model.db.batch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * DLAB배치정보를 나타내는 클래스
 * @file BatchApp.java
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class BatchApp {
	/** 배치 APPID */
	@XmlAttribute
	private String batchAppId;

	/** 배치명 */
	@XmlAttribute
	private String batchAppName;
	
	/** 배치설명 */
	@XmlAttribute
	private String batchAppDesc;
	
	/** 배치작업 구분(Cron/Simple/Bean/Xml) */
	@XmlAttribute
	private String batchJobType;
	
	/** 배치작업빈 유형(FQND) */
	@XmlAttribute
	private String batchJobBeanType;
	
	/** 배치Job명(Bean/Xml) */
	@XmlAttribute
	private String batchJobName;

	/** 배치GroupID */
	@XmlAttribute
	private String batchGroupId;

	/** Job 최초시작일시 */
	@XmlAttribute
	private String jobStartDtime;

	/** 최초 반복주기(초 단위) - Simple */
	@XmlAttribute
	private int jobInitIntervalSec;
	
	/** 반복 주기(초 단위) - Simple */
	@XmlAttribute
	private int jobIntervalSec;
	
	/** 반복 횟수 - Simple */
	@XmlAttribute
	private int jobRepeatCount;
	
	/** Scheduler Cron구문 - Cron*/
	@XmlAttribute
	private String jobCronSchedule;

	/** 실패재시도 여부(Y/N) */
	@XmlAttribute
	private String jobFailRetryYn;

	/** Job 리스너 유형 */
	@XmlAttribute
	private String jobListener;

	/** Job 파라미터 */
	@XmlAttribute
	private String jobParam;

	/** Trigger 리스너 유형 */
	@XmlAttribute
	private String triggerListener;

	/** 선행 배치 Job ID */
	@XmlAttribute
	private String preBatchAppId;

	/** 후행 배치 Job ID */
	@XmlAttribute
	private String postBatchAppId;

	/** 배치작업 우선순위 */
	@XmlAttribute
	private int batchPriority;

	/** 배치작업 실행시 필요한 PROPERTY 정보 */
	@XmlAttribute
	private String batchProperties;

	/** 인스턴스 아이디 */
	@XmlAttribute
	private String instanceId;

	/** 
	 * <pre>
	 * BatchApp의 생성자
	 * </pre>
	 */
	public BatchApp() {
	}	

}
