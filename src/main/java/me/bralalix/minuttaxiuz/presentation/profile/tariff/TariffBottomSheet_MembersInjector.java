/*
 * Sets the sharedPref field of a TariffBottomSheet from a SharedPref provider. On each call,
 * injectMembers asks the provider for one value and passes it to the static setter. Callers that
 * already hold a SharedPref can call the setter directly.
 */
package me.bralalix.minuttaxiuz.presentation.profile.tariff;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class TariffBottomSheet_MembersInjector implements MembersInjector<TariffBottomSheet> {
  private final Provider<SharedPref> sharedPrefProvider;

  public TariffBottomSheet_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<TariffBottomSheet> create(Provider<SharedPref> sharedPrefProvider) {
    return new TariffBottomSheet_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(TariffBottomSheet instance) {
    // The provider is asked for a value only here, so nothing is fetched until an instance is
    // injected.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(TariffBottomSheet instance, SharedPref sharedPref) {
    // The field is assigned directly, so it cannot be private, and each call replaces any earlier
    // value.
    instance.sharedPref = sharedPref;
  }
}
