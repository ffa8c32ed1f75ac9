/*
 * Marker base joining Hilt's ViewWithFragmentComponent with GeneratedComponent; it declares no
 * members.
 */
package com.lorlezo.panelnow;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements ViewWithFragmentComponent, GeneratedComponent {
}
