/*
 * Empty abstract class with no members or declared supertypes.
 */
package com.lorlezo.panelnow;

public abstract class ViewBase {
}
