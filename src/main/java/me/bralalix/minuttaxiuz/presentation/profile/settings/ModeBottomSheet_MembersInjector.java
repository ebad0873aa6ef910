/*
 * Sets the sharedPref field of a ModeBottomSheet: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class ModeBottomSheet_MembersInjector implements MembersInjector<ModeBottomSheet> {
  private final Provider<SharedPref> sharedPrefProvider;

  public ModeBottomSheet_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<ModeBottomSheet> create(Provider<SharedPref> sharedPrefProvider) {
    return new ModeBottomSheet_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(ModeBottomSheet instance) {
    // The Provider is asked again on each call, so its scoping decides whether sheets share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(ModeBottomSheet instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to ModeBottomSheet.
    instance.sharedPref = sharedPref;
  }
}
