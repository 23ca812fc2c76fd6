/*
 * Pairs a state with an action as a value key that is equal whenever both parts are equal.
 */
package abstraction;

import java.util.Objects;

/**
 * A state together with an action that leaves it: the key of a transition.
 */
public class StateAction {

	private State state;

	private Action action;

	/** Constructor for StateAction. */
	public StateAction(State state, Action action) {
		this.state = state;
		this.action = action;
	}

	/** Equal when both the state and the action are equal. */
	public boolean equals(Object obj) {
		if (!(obj instanceof StateAction)) {
			return false;
		}
		StateAction other = (StateAction) obj;
		// State and Action keep identity equality, so two keys match only when they hold the same
		// instances.
		return Objects.equals(state, other.state)
				&& Objects.equals(action, other.action);
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return Objects.hash(state, action);
	}

}
