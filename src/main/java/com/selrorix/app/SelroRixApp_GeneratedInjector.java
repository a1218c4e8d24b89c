/*
 * Declares one method, implemented by SingletonC, that injects dependencies into SelroRixApp.
 */
package com.selrorix.app;

public interface SelroRixApp_GeneratedInjector {
  void injectSelroRixApp(SelroRixApp selroRixApp);
}
