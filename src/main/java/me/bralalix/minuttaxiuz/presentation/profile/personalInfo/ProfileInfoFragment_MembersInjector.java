/*
 * Sets the sharedPref field of a ProfileInfoFragment: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.personalInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class ProfileInfoFragment_MembersInjector implements MembersInjector<ProfileInfoFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public ProfileInfoFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<ProfileInfoFragment> create(
      Provider<SharedPref> sharedPrefProvider) {
    return new ProfileInfoFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(ProfileInfoFragment instance) {
    // The Provider is asked again on each call, so its scoping decides whether fragments share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(ProfileInfoFragment instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to ProfileInfoFragment.
    instance.sharedPref = sharedPref;
  }
}
