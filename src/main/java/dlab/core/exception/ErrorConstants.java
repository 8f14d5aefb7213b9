package dlab.core.exception;

public class ErrorConstants {
	// Basic
	public static final String PREFIX = "ER";
	
	public static final String PREFIX_SYS = "ERS";		// [ERS]
	public static final String PREFIX_MSG = "ERM";		// [ERM] MsgBizException인 경우 구분하여 처리(빠른 모니터용)
	public static final String PREFIX_BIZ = "ERB";		// [ERB]
    public static final String PREFIX_DB = "ERD";		// [ERD]
    public static final String PREFIX_WEB = "ERW";		// [ERW]
    
    // System
    public static final String SYS_99999 = PREFIX_SYS + "99999";
    
    // Business
    public static final String BIZ_99999 = PREFIX_BIZ + "99999";
    
    // Web
    public static final String WEB_99999 = PREFIX_WEB + "99999";
    
    public static final String MSG_50001 = PREFIX_MSG + "50001";						// 시스템 오류가 발생하였습니다. 다시 시도해 주시기 바랍니다.
    
    // [SysException]
    public static final String SYS_00001 = PREFIX_SYS + "00001";						// 중복 메세지가 발생하였습니다.
    public static final String SYS_00002 = PREFIX_SYS + "00002";						// 메세지 Queue가 FUll입니다.
    public static final String SYS_00003 = PREFIX_SYS + "00003";						// Queue를 찾을 수 없습니다.
	public static final String SYS_10001 = PREFIX_SYS + "10001";						// Timeout 오류가 발생하였습니다.(Message Type)
	public static final String SYS_10002 = PREFIX_SYS + "10002";						// Activemq Message Connection 에러가 발생하였습니다.(Message Type)
	public static final String SYS_10003 = PREFIX_SYS + "10003";						// Activemq Message 최대 재전송 에러가 발생하였습니다.(Message Type)
	public static final String SYS_20001 = PREFIX_SYS + "20001";						// Spring 프레임워크 에러가 발생하였습니다. xxxxx(Spring Type)
	public static final String SYS_30001 = PREFIX_SYS + "30001";						// [LDAP] 사용자명 또는 비밀번호가 올바르지 않습니다.
	public static final String SYS_30002 = PREFIX_SYS + "30002";						// [LDAP] 사용자 인증서(Public Key)에 입력할 Authorization ID가 올바르지 않습니다.
	public static final String SYS_40001 = PREFIX_SYS + "40001";						// [DB] 컴파일 오류가 발생 하였습니다.
	public static final String SYS_40002 = PREFIX_SYS + "40002";						// [DB] DB 인증 오류가 발생 하였습니다.
	public static final String SYS_40003 = PREFIX_SYS + "40003";						// [DB] 인스턴스 오류가 발생 하였습니다.
	public static final String SYS_50001 = PREFIX_SYS + "50001";						// [MYBATIS] 컴파일 오류가 발생 하였습니다.
	public static final String SYS_50002 = PREFIX_SYS + "50002";						// [MYBATIS] 파라메터가 설정 되지 않았습니다.
	public static final String SYS_50003 = PREFIX_SYS + "50003";						// [MYBATIS] 파라메터가 일치 하지 않습니다.
	public static final String SYS_60001 = PREFIX_SYS + "60001";						// 인스턴스 ID가 설정되어 있지 않습니다.
	public static final String SYS_60002 = PREFIX_SYS + "60002";						// 클러스터 ID가 설정되어 있지 않습니다.
	public static final String SYS_99997 = PREFIX_SYS + "99997";						// 시스템 컴파일 오류 발생.
	public static final String SYS_99998 = PREFIX_SYS + "99998";						// Timeout 오류가 발생하였습니다.(비즈니스 Type - [DB,LDAP,REST API])
    
	
	// [MsgBizException]
	public static final String MSG_00001 = PREFIX_MSG + "00001";						// 사용자명을 입력하십시오.
	public static final String MSG_00002 = PREFIX_MSG + "00002";						// 비밀번호를 입력하십시오.
	public static final String MSG_00003 = PREFIX_MSG + "00003";						// 사용자명 또는 비밀번호를 입력하십시오.
	public static final String MSG_00004 = PREFIX_MSG + "00004";						// 확인 버튼을 클릭하십시오.
	
	public static final String MSG_10001 = PREFIX_MSG + "10001";						// 사용자가 등록되어 있지 않습니다.
	public static final String MSG_10002 = PREFIX_MSG + "10002";						// 비밀번호는 변경 가능한 상태가 아닙니다.
	public static final String MSG_10003 = PREFIX_MSG + "10003";						// 비밀번호와 비밀번호 확인 값은 동일하게 입력하십시오.
	public static final String MSG_10004 = PREFIX_MSG + "10004";						// 기존 비밀번호가 일치 하지 않습니다.
	public static final String MSG_10005 = PREFIX_MSG + "10005";						// 권한이 존재 하지 않습니다.
	
	public static final String MSG_20001 = PREFIX_MSG + "20001";						// 사람 이력이 누락되었습니다.
	public static final String MSG_20002 = PREFIX_MSG + "20002";						// 조직 이력이 누락되었습니다.
	public static final String MSG_21001 = PREFIX_MSG + "21001";						// 사용중인 회사(최상위 조직)는 삭제 할 수 없습니다.
	public static final String MSG_21002 = PREFIX_MSG + "21002";						// 조직을 삭제 할 수 없습니다. 하위 조직 및 부서원을 이관하시기 바랍니다.
	public static final String MSG_22001 = PREFIX_MSG + "22001";						// 사용중인 직군은 삭제 할 수 없습니다.
	public static final String MSG_22002 = PREFIX_MSG + "22002";						// 직군을 삭제 할 수 없습니다. 하위 단계/직위를 이관하시기 바랍니다.
	public static final String MSG_23001 = PREFIX_MSG + "23001";						// 단계/직군/직위는 최대 3개 이하를 추가할 수 있습니다.
	public static final String MSG_29999 = PREFIX_MSG + "29999";						// 선택된 직군/직위가 존재 하지 않습니다.
	 
	// [Business]
	public static final String BIZ_10001 = PREFIX_BIZ + "10001";						// [핵심 인재] 인재등록 양식이 올바르지 않습니다.
}
