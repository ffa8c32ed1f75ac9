/*
 * Empty abstract class; nothing beyond Object is inherited.
 */
package com.lorlezo.panelnow;

public abstract class ViewModelBase {
}
