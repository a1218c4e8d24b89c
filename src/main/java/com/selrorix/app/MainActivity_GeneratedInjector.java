/*
 * Declares one method, implemented by ActivityC, that injects dependencies into a MainActivity.
 */
package com.selrorix.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
