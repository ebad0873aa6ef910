/*
 * Supplies PaymentUseCases to the Dagger graph. get takes a CardRepository from the stored
 * provider, and the static providePaymentUseCase passes it to UseCaseModule.INSTANCE. The result
 * is null-checked before it is handed out.
 */
package me.bralalix.minuttaxiuz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.repository.CardRepository;
import me.bralalix.minuttaxiuz.domain.use_case.payment.PaymentUseCases;

public final class UseCaseModule_ProvidePaymentUseCaseFactory implements Factory<PaymentUseCases> {
  /**
   * Resolved only inside get, so every get asks this provider again for a repository.
   */
  private final Provider<CardRepository> repositoryProvider;

  public UseCaseModule_ProvidePaymentUseCaseFactory(Provider<CardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentUseCases get() {
    return providePaymentUseCase(repositoryProvider.get());
  }

  /**
   * Static entry point that wraps an existing provider; construction does no work and asks the
   * provider for nothing.
   */
  public static UseCaseModule_ProvidePaymentUseCaseFactory create(
      Provider<CardRepository> repositoryProvider) {
    return new UseCaseModule_ProvidePaymentUseCaseFactory(repositoryProvider);
  }

  public static PaymentUseCases providePaymentUseCase(CardRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the failure shows up at this call rather than at an injection site.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePaymentUseCase(repository));
  }
}
