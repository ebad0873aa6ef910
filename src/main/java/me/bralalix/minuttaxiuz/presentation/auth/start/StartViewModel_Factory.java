/*
 * Builds StartViewModel instances from a StartUseCases provider and a SharedPref provider. The
 * constructor and create only store the two providers and fetch nothing. Each get call pulls one
 * value from each provider and hands them to newInstance, so every call yields a separate
 * StartViewModel. Java evaluates the arguments left to right, so the use cases are always
 * requested before the shared prefs.
 */
package me.bralalix.minuttaxiuz.presentation.auth.start;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;
import me.bralalix.minuttaxiuz.domain.use_case.start.StartUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<StartUseCases> startUseCasesProvider;

  private final Provider<SharedPref> sharedPrefProvider;

  public StartViewModel_Factory(Provider<StartUseCases> startUseCasesProvider,
      Provider<SharedPref> sharedPrefProvider) {
    this.startUseCasesProvider = startUseCasesProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public StartViewModel get() {
    return newInstance(startUseCasesProvider.get(), sharedPrefProvider.get());
  }

  public static StartViewModel_Factory create(Provider<StartUseCases> startUseCasesProvider,
      Provider<SharedPref> sharedPrefProvider) {
    return new StartViewModel_Factory(startUseCasesProvider, sharedPrefProvider);
  }

  // Static entry point that bypasses the providers, for callers that already hold both
  // dependencies. The arguments must follow the StartViewModel constructor's order.
  public static StartViewModel newInstance(StartUseCases startUseCases, SharedPref sharedPref) {
    return new StartViewModel(startUseCases, sharedPref);
  }
}
