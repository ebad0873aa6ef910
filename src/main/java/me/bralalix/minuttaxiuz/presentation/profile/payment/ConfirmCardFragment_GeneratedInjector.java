/*
 * Declares one void method taking a ConfirmCardFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment;

public interface ConfirmCardFragment_GeneratedInjector {
  void injectConfirmCardFragment(ConfirmCardFragment confirmCardFragment);
}
