/*
 * Declares the single method through which a CheckFragment receives its injected members.
 */
package me.bralalix.minuttaxiuz.presentation.profile.transactions.components;

public interface CheckFragment_GeneratedInjector {
  void injectCheckFragment(CheckFragment checkFragment);
}
