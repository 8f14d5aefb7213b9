/*
 * Lombok-generated accessors and toString expose a mutable record linking a service id to a
 * component id, with parameter key and value.
 */
package dlab.core.model.db.service;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ServiceComponent {
	
	private String serviceId;
	private String componentId;
	private String componentParamKey;
	private String exectionCondition;
	/**
	 * A primitive int, so this reads 0 until it is set.
	 */
	private int componentSeq;
	private String componentParamValue;
	private Component component;
}
