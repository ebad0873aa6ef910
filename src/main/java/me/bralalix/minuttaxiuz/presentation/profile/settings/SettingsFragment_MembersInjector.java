/*
 * Sets the sharedPref field of a SettingsFragment: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public SettingsFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new SettingsFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The Provider is asked again on each call, so its scoping decides whether fragments share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(SettingsFragment instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to SettingsFragment.
    instance.sharedPref = sharedPref;
  }
}
