/*
 * Lifecycle contract for loaders: init, load, per-instance reload, destroy.
 */
package dlab.core.loader;

public interface Loader {
	public void init();
	public void load();
	public boolean reload(String instanceId);
	public void destroy();
}
