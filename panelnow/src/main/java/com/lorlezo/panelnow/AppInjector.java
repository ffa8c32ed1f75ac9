/*
 * One void method taking a PanelnowApp, inherited by ReceiverComponentBase.
 */
package com.lorlezo.panelnow;

public interface AppInjector {

  void inject(PanelnowApp application);

}
