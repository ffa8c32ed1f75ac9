/*
 * Empty abstract class; it declares no state or behaviour.
 */
package com.lorlezo.panelnow;

public abstract class FragmentBase {
}
