package com.lorlezo.panelnow;

/**
 * No own members. A concrete subclass must implement both listed interfaces' abstract methods.
 */
public abstract class ViewComponentBase implements nd.g_2, td.a_2 {
}
