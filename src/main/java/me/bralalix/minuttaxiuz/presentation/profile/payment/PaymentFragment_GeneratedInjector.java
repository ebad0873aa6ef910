/*
 * Declares one void method taking a PaymentFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
