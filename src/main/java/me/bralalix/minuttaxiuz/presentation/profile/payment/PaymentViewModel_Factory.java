/*
 * Builds PaymentViewModel objects: get draws a PaymentUseCases from the stored Provider and passes
 * it to newInstance, which calls the constructor; create only wraps a Provider in a new factory.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.use_case.payment.PaymentUseCases;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<PaymentUseCases> paymentUseCasesProvider;

  public PaymentViewModel_Factory(Provider<PaymentUseCases> paymentUseCasesProvider) {
    this.paymentUseCasesProvider = paymentUseCasesProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Nothing is cached, so each get call yields a separate PaymentViewModel.
    return newInstance(paymentUseCasesProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<PaymentUseCases> paymentUseCasesProvider) {
    return new PaymentViewModel_Factory(paymentUseCasesProvider);
  }

  public static PaymentViewModel newInstance(PaymentUseCases paymentUseCases) {
    return new PaymentViewModel(paymentUseCases);
  }
}
