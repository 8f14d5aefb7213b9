package dlab.core.model.db.gateway;

import lombok.Data;

/**
 * 
 * <pre>
 * dlab.core.model.db.gateway
 * Gateway.java
 * </pre>
 */
@Data
public class Gateway {

    private String gwId; // 게이트웨이 ID
    private String gwName; // 게이트웨이Name
    private String gwDesc; // 게이트웨이 설명
    private String gwType; // 게이트웨이 타입
    private int groupCount; // Group Count
    private int workerCount; // Worker Count
    private String gwProperties; // 게이트웨이 properties
    private String gwAppName; // 게이트웨이 App 명
    private String gwInitializer; // 게이트웨이 초기화 핸들러 명
    private String gwInHandler; // 게이트웨이 입력 핸들러 명
    private String gwOutHandler; // 게이트웨이 출력 핸들러 명
    private String gwEncoder; // 게이트웨이 인코더 핸들러 명
    private String gwDecoder; // 게이트웨이 디코더 핸들러 명
    private String ioType; // 게이트웨이 I/O 타입
    private String ioProtocol; // 게이트웨이 프로토콜
}
