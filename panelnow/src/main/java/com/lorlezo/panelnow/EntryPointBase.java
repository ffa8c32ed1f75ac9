/*
 * Empty abstract class declaring no members or supertypes.
 */
package com.lorlezo.panelnow;

public abstract class EntryPointBase {
}
