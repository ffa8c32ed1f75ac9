/*
 * Marker base joining Hilt's ServiceComponent with GeneratedComponent; it declares nothing.
 */
package com.lorlezo.panelnow;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
}
