/*
 * Declares the hook through which the component fills the injected fields of an AuthActivity.
 */
package me.bralalix.minuttaxiuz.presentation.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
