package com.lorlezo.panelnow;

/**
 * No own members. A concrete subclass must implement both listed interfaces' abstract methods.
 */
public abstract class ViewModelComponentBase implements nd.e, td.a_2 {
}
