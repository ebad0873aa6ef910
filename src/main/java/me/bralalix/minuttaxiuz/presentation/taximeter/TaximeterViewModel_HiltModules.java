/*
 * Registers TaximeterViewModel in two Dagger multibindings under its fully qualified class name: a
 * map from that name to the view model, and a set of names. Both string keys must stay identical,
 * or a name taken from the set will find no entry in the map.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaximeterViewModel_HiltModules {
  private TaximeterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected TaximeterViewModel to the ViewModel map under the class name string.
     */
    @Binds
    @IntoMap
    @StringKey("me.bralalix.minuttaxiuz.presentation.taximeter.TaximeterViewModel")
    public abstract ViewModel binds(TaximeterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class name to a set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.bralalix.minuttaxiuz.presentation.taximeter.TaximeterViewModel";
    }
  }
}
