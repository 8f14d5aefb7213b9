/*
 * Lombok @Data bean pairing a group id with an instance id.
 */
package dlab.core.model.db.group;

import lombok.Data;

/**
 * FileName: GroupInstance.java
 */
@Data
public class GroupInstance {
	private String groupId;
	private String instanceId;
}
