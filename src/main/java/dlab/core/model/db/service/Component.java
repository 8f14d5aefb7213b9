/*
 * Holds a component's descriptive fields and creates one instance of the class named by className
 * on first request, then reuses it.
 */
package dlab.core.model.db.service;

import dlab.core.exception.SysException;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Component {
	private String componentId;
	private String componentName;
	private String componentDesc;
	private String className;
	private String methodName;
	/**
	 * volatile makes a fully built instance visible to threads that read it outside the lock.
	 */
	private volatile Object clazz;
	
	/**
	 * A static lock shared by every Component, so first-time creation is serialized across all
	 * components.
	 */
	private static Object dummy = new Object();
	
	// Lazily creates the component instance from className
	public Object getComponentClass(){
		if(clazz == null){
			synchronized (dummy) {
				// The second check stops two threads that both saw null from each creating an
				// instance.
				if(clazz == null) clazz = getComponentClass(className) ;
			}
		}
		return clazz;
	}
	
	private Object getComponentClass(String componentClassName) {
		try {
			// The class needs an accessible no-argument constructor; otherwise a SysException is
			// thrown.
			return Class.forName(componentClassName).newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			throw new SysException();
		}
	}
}
