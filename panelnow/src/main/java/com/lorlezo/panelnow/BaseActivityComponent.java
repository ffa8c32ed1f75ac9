/*
 * Empty abstract class; subclasses inherit nothing beyond Object.
 */
package com.lorlezo.panelnow;

public abstract class BaseActivityComponent {
}
