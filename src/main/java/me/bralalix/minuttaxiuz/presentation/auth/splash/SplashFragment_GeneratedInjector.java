/*
 * Declares the hook through which the component fills the injected fields of a SplashFragment.
 */
package me.bralalix.minuttaxiuz.presentation.auth.splash;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
