/*
 * Links an instance id to a gateway and system; @Data generates accessors, equals and hashCode.
 */
package dlab.core.model.db.system;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SystemInstance {

    private String gwId;
    private String systemId;
    private String instanceId;
}
