/*
 * Fills the sharedPref field of an AccessFragment. injectMembers asks the provider for a
 * SharedPref and passes it to the static injectSharedPref, which writes the field directly.
 */
package me.bralalix.minuttaxiuz.presentation.access;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class AccessFragment_MembersInjector implements MembersInjector<AccessFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public AccessFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<AccessFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new AccessFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(AccessFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(AccessFragment instance, SharedPref sharedPref) {
    // Plain field assignment that replaces any earlier value on every call.
    instance.sharedPref = sharedPref;
  }
}
