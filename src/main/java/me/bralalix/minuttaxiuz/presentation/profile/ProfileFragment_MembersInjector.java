/*
 * Fills the sharedPref field of a ProfileFragment from a SharedPref provider that is stored at
 * construction. Each injectMembers call fetches one value from the provider and passes it to the
 * static injectSharedPref, which callers holding a SharedPref can also call directly.
 */
package me.bralalix.minuttaxiuz.presentation.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public ProfileFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new ProfileFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  // Plain field assignment, so ProfileFragment must expose sharedPref to this package; a null
  // value is written unchanged.
  public static void injectSharedPref(ProfileFragment instance, SharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
