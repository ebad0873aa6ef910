/*
 * Declares one void method taking an AddCardFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment;

public interface AddCardFragment_GeneratedInjector {
  void injectAddCardFragment(AddCardFragment addCardFragment);
}
