// Stand-in for AndroidAutoSize's (me.jessyan:autosize, not served) CustomAdapt: a screen's own design size, which it
// declares for the scaling library. The library's density scaling itself is not part of this build: screens keep
// the device's density.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
