/*
 * Sets the sharedPref field of a ConfirmCardFragment: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class ConfirmCardFragment_MembersInjector implements MembersInjector<ConfirmCardFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public ConfirmCardFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<ConfirmCardFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new ConfirmCardFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(ConfirmCardFragment instance) {
    // The Provider is asked again on each call, so its scoping decides whether fragments share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(ConfirmCardFragment instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to ConfirmCardFragment.
    instance.sharedPref = sharedPref;
  }
}
