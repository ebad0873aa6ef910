/*
 * Fills the sharedPref field of a ProfileActivity from a SharedPref provider that is kept from
 * construction. Every injectMembers call requests one value from the provider and hands it to the
 * static injectSharedPref, so the provider decides whether successive activities share one
 * SharedPref.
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
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<SharedPref> sharedPrefProvider;

  public ProfileActivity_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<SharedPref> sharedPrefProvider) {
    return new ProfileActivity_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  // Writes the field directly, so ProfileActivity must expose sharedPref to this package; a null
  // value is stored unchanged.
  public static void injectSharedPref(ProfileActivity instance, SharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
