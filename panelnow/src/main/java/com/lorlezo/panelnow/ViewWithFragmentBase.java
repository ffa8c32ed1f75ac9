package com.lorlezo.panelnow;

/**
 * Abstract with no own members. A concrete subclass must implement every abstract method of both
 * interfaces.
 */
public abstract class ViewWithFragmentBase implements nd.d_2, td.a_2 {
}
