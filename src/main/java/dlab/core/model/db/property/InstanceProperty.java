/*
 * Lombok generates getters, setters and toString for this mutable holder of a property value tied
 * to an instance id.
 */
package dlab.core.model.db.property;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class InstanceProperty {
	private String propertyGroupId;
	private String	 propertyId;
	private String   propertyValue;
	private String   propertyDesc;
	private String   instanceId;
}
