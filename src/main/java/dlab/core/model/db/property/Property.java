/*
 * Lombok generates getters, setters and toString for this property definition with its data type
 * and default value.
 */
package dlab.core.model.db.property;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Property {
	private String  propertyGroupId;
	private String  propertyId;
	private String  dataType;
	private String  defaultValue;

}
