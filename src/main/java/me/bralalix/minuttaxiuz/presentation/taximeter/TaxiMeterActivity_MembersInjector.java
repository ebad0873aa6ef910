/*
 * Sets the sharedPref field of a TaxiMeterActivity from a SharedPref provider. On each call,
 * injectMembers asks the provider for one value and passes it to the static setter. Callers that
 * already hold a SharedPref can call the setter directly.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class TaxiMeterActivity_MembersInjector implements MembersInjector<TaxiMeterActivity> {
  private final Provider<SharedPref> sharedPrefProvider;

  public TaxiMeterActivity_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<TaxiMeterActivity> create(
      Provider<SharedPref> sharedPrefProvider) {
    return new TaxiMeterActivity_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(TaxiMeterActivity instance) {
    // The provider is asked for a value only here, so nothing is fetched until an activity is
    // injected.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(TaxiMeterActivity instance, SharedPref sharedPref) {
    // The field is assigned directly, so it cannot be private, and each call replaces any earlier
    // value.
    instance.sharedPref = sharedPref;
  }
}
