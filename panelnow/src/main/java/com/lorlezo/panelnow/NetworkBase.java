/*
 * Holds nothing: no fields, constructors or methods beyond the implicit default constructor.
 */
package com.lorlezo.panelnow;

public abstract class NetworkBase {}
