/*
 * Injects a SharedPref into a LoginFragment. injectMembers resolves one from the held provider,
 * and the static injectSharedPref stores it in the fragment's sharedPref field.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public LoginFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new LoginFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(LoginFragment instance, SharedPref sharedPref) {
    // Direct write, so a second injection replaces the first value without any check.
    instance.sharedPref = sharedPref;
  }
}
