/*
 * Stores an automaton as a map from each state to its outgoing actions, and from each action to
 * the list of target states. Every state passed to addTransition or addFinalState becomes a key,
 * so the query methods work for it. States and actions are matched by identity, because neither
 * class overrides equals.
 */
package abstraction;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A service automaton: states, transitions labelled with actions, where one
 * state and action may lead to several states, and final states.
 */
public class Service {

	/**
	 * Insertion-ordered, so getStates and getActions return states and actions in the order they
	 * were first added.
	 */
	private LinkedHashMap<State, LinkedHashMap<Action, Vector<State>>> transitions = new LinkedHashMap<State, LinkedHashMap<Action, Vector<State>>>();

	private HashSet<State> finalStates = new HashSet<State>();

	/**
	 * Add a transition, and both its states when they are new.
	 * 
	 * @param from
	 * @param action
	 * @param to
	 */
	public void addTransition(State from, Action action, State to) {
		LinkedHashMap<Action, Vector<State>> actions = addState(from);
		addState(to);
		if (!actions.containsKey(action)) {
			actions.put(action, new Vector<State>());
		}
		// Adding the same transition twice stores the target twice, so getNextStates can return
		// duplicates.
		actions.get(action).add(to);
	}

	/**
	 * Add a final state, and the state itself when it is new.
	 * 
	 * @param state
	 */
	public void addFinalState(State state) {
		addState(state);
		finalStates.add(state);
	}

	private LinkedHashMap<Action, Vector<State>> addState(State state) {
		if (!transitions.containsKey(state)) {
			transitions.put(state, new LinkedHashMap<Action, Vector<State>>());
		}
		return transitions.get(state);
	}

	/** Every state, in the order they were added. */
	public Iterator<State> getStates() {
		return transitions.keySet().iterator();
	}

	/** Whether the state is a final state. */
	public boolean isFinalState(State state) {
		return finalStates.contains(state);
	}

	/** The actions leaving the state. */
	public Iterator<Action> getActions(State state) {
		return transitions.get(state).keySet().iterator();
	}

	/** The states that the action leads to from the state. */
	public Iterator<State> getNextStates(State state, Action action) {
		// An unknown state, or an action that does not leave the state, gives a
		// NullPointerException.
		return transitions.get(state).get(action).iterator();
	}

}
