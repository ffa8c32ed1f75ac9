/*
 * Hilt_MainActivity.inject casts its generated component to this type to inject MainActivity's
 * fields.
 */
package com.lorlezo.panelnow;

public interface MainActivity_GeneratedInjector {

    void injectMainActivity(MainActivity mainActivity);
}
