/*
 * Sets the sharedPref field of a SoundsFragment: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.sounds;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class SoundsFragment_MembersInjector implements MembersInjector<SoundsFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public SoundsFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<SoundsFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new SoundsFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(SoundsFragment instance) {
    // The Provider is asked again on each call, so its scoping decides whether fragments share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(SoundsFragment instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to SoundsFragment.
    instance.sharedPref = sharedPref;
  }
}
