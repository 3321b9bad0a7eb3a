/*
 * Immutable holder for a sound's priority, name and resource id; resourceId may be null.
 */
package app.som;

public final class SoundInfo {
	
	public final Integer resourceId;
	public final String name;
	public final int priority;

	public SoundInfo(int priority, String name, Integer resourceId) {
		this.resourceId = resourceId;
		this.name = name;
		this.priority = priority;
	}

}
