/*
 * Lombok @Data bean holding a group's id, name and description.
 */
package dlab.core.model.db.group;

import lombok.Data;

/**
 * FileName: Group.java
 */
@Data
public class Group {
	private String groupId;
	private String groupName;
	private String groupDesc;
}
