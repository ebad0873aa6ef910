/*
 * Produces TaxiMeterUseCases on demand. get draws a TaxiMeterRepository from the provider and
 * hands it to UseCaseModule.INSTANCE.provideTaxiMeterUseCase through the static helper. A null
 * from the module is turned into an exception.
 */
package me.bralalix.minuttaxiuz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository;
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.TaxiMeterUseCases;

public final class UseCaseModule_ProvideTaxiMeterUseCaseFactory implements Factory<TaxiMeterUseCases> {
  /**
   * Queried once per get, so every TaxiMeterUseCases built here gets whatever repository the
   * provider returns at that moment.
   */
  private final Provider<TaxiMeterRepository> repositoryProvider;

  public UseCaseModule_ProvideTaxiMeterUseCaseFactory(
      Provider<TaxiMeterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TaxiMeterUseCases get() {
    return provideTaxiMeterUseCase(repositoryProvider.get());
  }

  /**
   * Factory method used in place of the constructor; it stores the provider and resolves nothing
   * yet.
   */
  public static UseCaseModule_ProvideTaxiMeterUseCaseFactory create(
      Provider<TaxiMeterRepository> repositoryProvider) {
    return new UseCaseModule_ProvideTaxiMeterUseCaseFactory(repositoryProvider);
  }

  public static TaxiMeterUseCases provideTaxiMeterUseCase(TaxiMeterRepository repository) {
    // Usable on its own with a repository already in hand. It still throws a NullPointerException
    // if the module method returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideTaxiMeterUseCase(repository));
  }
}
