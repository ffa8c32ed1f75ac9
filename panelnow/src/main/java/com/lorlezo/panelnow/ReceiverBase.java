/*
 * Empty abstract class; it adds no fields, methods or supertypes.
 */
package com.lorlezo.panelnow;

public abstract class ReceiverBase {
}
