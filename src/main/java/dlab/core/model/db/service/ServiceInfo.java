/*
 * Lombok generates getters, setters and toString for this mutable service record that holds its
 * component entries.
 */
package dlab.core.model.db.service;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ServiceInfo {
	
	private String serviceId;
	private String serviceName;
	private String serviceDesc;
	private String workSpaceId;
	/**
	 * This is stored apart from serviceComponentList and is not computed from it here; it defaults
	 * to 0.
	 */
	private int componentCount;
	private String useYn;
	private String loginYn;
	/**
	 * This is null until it is set.
	 */
	private List<ServiceComponent> serviceComponentList;
	

}
