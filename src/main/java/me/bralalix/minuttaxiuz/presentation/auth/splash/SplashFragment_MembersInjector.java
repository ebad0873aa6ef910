/*
 * Puts a SharedPref into a SplashFragment. injectMembers gets the value from the provider and
 * delegates to the static injectSharedPref, which assigns the fragment's sharedPref field.
 */
package me.bralalix.minuttaxiuz.presentation.auth.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public SplashFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new SplashFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(SplashFragment instance, SharedPref sharedPref) {
    // Assigns the field directly; any earlier value is replaced and null is not rejected.
    instance.sharedPref = sharedPref;
  }
}
