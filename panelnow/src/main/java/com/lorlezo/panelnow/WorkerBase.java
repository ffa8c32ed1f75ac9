/*
 * Empty abstract class; it holds no state and defines no behaviour.
 */
package com.lorlezo.panelnow;

public abstract class WorkerBase {
}
