/*
 * Registers LoginViewModel with Hilt through two modules. BindsModule adds the ViewModel to a
 * string-keyed map of ViewModel bindings, and KeyModule adds the same string to a set of keys.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string that KeyModule contributes, or the two registrations no
     * longer refer to the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("me.bralalix.minuttaxiuz.presentation.auth.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Contributes to a Set of String, so only the key itself is published here and not the
      // LoginViewModel instance.
      return "me.bralalix.minuttaxiuz.presentation.auth.login.LoginViewModel";
    }
  }
}
