package com.lorlezo.panelnow.viewmodel;

/**
 * Cannot be instantiated; provide is only reachable as a static call.
 */
public abstract class SignupNavViewModelKeyModule {
	/**
	 * Returns true on every call, reading no state or input.
	 */
	public static boolean provide() {
		return true;
	}
}
