/*
 * Builds TaximeterViewModel instances from a TaxiMeterUseCases provider. On each call, get asks
 * the provider for a use-case object and hands it to newInstance, so each call yields a new view
 * model. The static create and newInstance let callers build the factory, or a view model, without
 * going through an existing factory.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.use_case.taximeter.TaxiMeterUseCases;

public final class TaximeterViewModel_Factory implements Factory<TaximeterViewModel> {
  private final Provider<TaxiMeterUseCases> taxiMeterUseCasesProvider;

  public TaximeterViewModel_Factory(Provider<TaxiMeterUseCases> taxiMeterUseCasesProvider) {
    this.taxiMeterUseCasesProvider = taxiMeterUseCasesProvider;
  }

  @Override
  public TaximeterViewModel get() {
    // The provider is called every time, so whether view models share one TaxiMeterUseCases
    // depends on how that provider is scoped.
    return newInstance(taxiMeterUseCasesProvider.get());
  }

  public static TaximeterViewModel_Factory create(
      Provider<TaxiMeterUseCases> taxiMeterUseCasesProvider) {
    return new TaximeterViewModel_Factory(taxiMeterUseCasesProvider);
  }

  public static TaximeterViewModel newInstance(TaxiMeterUseCases taxiMeterUseCases) {
    return new TaximeterViewModel(taxiMeterUseCases);
  }
}
