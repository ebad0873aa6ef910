/*
 * Declares the hook through which the component fills the injected fields of a LoginFragment.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
