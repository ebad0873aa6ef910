/*
 * Sets the sharedPref field of a LanguageBottomSheet: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class LanguageBottomSheet_MembersInjector implements MembersInjector<LanguageBottomSheet> {
  private final Provider<SharedPref> sharedPrefProvider;

  public LanguageBottomSheet_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<LanguageBottomSheet> create(
      Provider<SharedPref> sharedPrefProvider) {
    return new LanguageBottomSheet_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(LanguageBottomSheet instance) {
    // The Provider is asked again on each call, so its scoping decides whether sheets share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(LanguageBottomSheet instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to LanguageBottomSheet.
    instance.sharedPref = sharedPref;
  }
}
