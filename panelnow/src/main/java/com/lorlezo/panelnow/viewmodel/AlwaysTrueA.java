package com.lorlezo.panelnow.viewmodel;

/**
 * Cannot be instantiated; isEnabled is only reachable as a static call.
 */
public abstract class AlwaysTrueA {
	/**
	 * Returns true on every call, reading no state or input.
	 */
	public static boolean isEnabled() {
		return true;
	}
}
