/*
 * Fills the sharedPref field of a StartFragment from a Provider of SharedPref that is held from
 * construction. Each injectMembers call asks the provider for a fresh value and passes it to the
 * static injectSharedPref, which does the actual field write.
 */
package me.bralalix.minuttaxiuz.presentation.auth.start;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StartFragment_MembersInjector implements MembersInjector<StartFragment> {
  private final Provider<SharedPref> sharedPrefProvider;

  public StartFragment_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<StartFragment> create(Provider<SharedPref> sharedPrefProvider) {
    return new StartFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(StartFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  // Assigns the field directly, so StartFragment must expose sharedPref to this package; a null
  // argument is stored unchanged.
  public static void injectSharedPref(StartFragment instance, SharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
