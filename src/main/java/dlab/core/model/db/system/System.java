/*
 * Lombok-generated getters, setters and toString for a system record: gateway and system ids, IP,
 * port, URI, response ids and stopYN.
 */
package dlab.core.model.db.system;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class System {

    private String gwId;
    private String systemId;
    private String systemDesc;
    private String systemIp;
    private String systemPort;
    private String systemUri;
    private String resGwId;
    private String resSystemId;
    private String stopYN;
}
