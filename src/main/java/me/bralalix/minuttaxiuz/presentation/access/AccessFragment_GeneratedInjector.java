/*
 * Declares the hook through which the component fills the injected fields of an AccessFragment.
 */
package me.bralalix.minuttaxiuz.presentation.access;

public interface AccessFragment_GeneratedInjector {
  void injectAccessFragment(AccessFragment accessFragment);
}
