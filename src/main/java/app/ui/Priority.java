package app.ui;

/**
 * Integer priority levels for prioritized tasks.
 */
public final class Priority extends Object {
	public static final int LOW = 1;
	public static final int NORMAL = 2;
	public static final int HIGH = 3;
	public static final int IMMEDIATE = 4;


	// Orders higher priorities first; anything not Prioritized counts as priority 2.
	static <Y> int comparePriority(Prioritized task, Y other) {
		return ( (other instanceof Prioritized) ? ((Prioritized)other).getPriority() : NORMAL ) - 1 - ( task.getPriority() - 1 );
	}


	protected Priority() {
		super();
	}


}
