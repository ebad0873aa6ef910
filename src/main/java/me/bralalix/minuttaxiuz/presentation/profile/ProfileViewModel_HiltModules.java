/*
 * Registers ProfileViewModel with the dependency graph under its fully qualified class name.
 * BindsModule contributes the instance to a String-keyed ViewModel map, and KeyModule contributes
 * the same string to a key set. The @StringKey value and the returned literal must stay identical,
 * or the map entry and the key will not match.
 */
package me.bralalix.minuttaxiuz.presentation.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel";
    }
  }
}
