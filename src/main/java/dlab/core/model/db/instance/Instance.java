/*
 * Lombok @Data bean holding an instance's id, name and description.
 */
package dlab.core.model.db.instance;

import lombok.Data;

/**
 * FileName: Instance.java
 */
@Data
public class Instance {
	private String instanceId;
	private String instanceName;
	private String instanceDesc;
}
