/*
 * Defines the contract for a layout that runs on a JGraphFacade.
 */
package com.jgraph.layout;

public interface JGraphLayout {

	public static interface Stoppable {
		JGraphLayoutProgress getProgress();
	}

	public final static String VERSION = "JGraphLayout (v1.4.3.3)";

	public void run(JGraphFacade executor);

}
