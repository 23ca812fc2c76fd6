/*
 * Names a state of an automaton; equality is by identity, so equal names stay distinct.
 */
package abstraction;

/**
 * A state of a service automaton.
 */
public class State {

	private String name;

	/** Constructor for State. */
	public State(String name) {
		this.name = name;
	}

	/** Returns the name of the state. */
	public String getName() {
		return name;
	}

}
