/*
 * Empty abstract class with no fields, methods or declared supertypes.
 */
package com.lorlezo.panelnow;

public abstract class ActivityResultBase {
}
