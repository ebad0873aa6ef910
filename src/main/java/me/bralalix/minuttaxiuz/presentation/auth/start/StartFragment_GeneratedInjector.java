/*
 * Declares the call through which a StartFragment has its dependencies filled in by the injection
 * graph.
 */
package me.bralalix.minuttaxiuz.presentation.auth.start;

public interface StartFragment_GeneratedInjector {
  void injectStartFragment(StartFragment startFragment);
}
