/*
 * Names an action that labels transitions; it keeps identity equality, so only the same instance
 * matches.
 */
package abstraction;

/**
 * An action of a service automaton, which labels its transitions.
 */
public class Action {

	private String name;

	/** Constructor for Action. */
	public Action(String name) {
		this.name = name;
	}

	/** Returns the name of the action. */
	public String getName() {
		return name;
	}

}
