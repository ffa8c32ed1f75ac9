/*
 * Declares an empty abstract class, so extending it adds no fields or methods.
 */
package com.lorlezo.shared.base;

public abstract class BaseMarkerOne {
}
