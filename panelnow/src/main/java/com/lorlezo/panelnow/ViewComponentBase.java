/*
 * Abstract type joining Hilt's ViewComponent and GeneratedComponent; no body.
 */
package com.lorlezo.panelnow;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {
}
