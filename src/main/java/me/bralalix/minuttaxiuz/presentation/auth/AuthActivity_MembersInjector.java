/*
 * Sets the sharedPref field of an AuthActivity. injectMembers takes a fresh value from the
 * provider on each call and hands it to injectSharedPref, which performs the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<SharedPref> sharedPrefProvider;

  public AuthActivity_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<AuthActivity> create(Provider<SharedPref> sharedPrefProvider) {
    return new AuthActivity_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(AuthActivity instance, SharedPref sharedPref) {
    // Overwrites whatever the field held before; nothing is checked for null.
    instance.sharedPref = sharedPref;
  }
}
