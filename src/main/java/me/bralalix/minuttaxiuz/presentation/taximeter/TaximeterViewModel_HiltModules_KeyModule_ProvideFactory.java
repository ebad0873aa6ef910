/*
 * Supplies the view model's key string for the set binding by delegating to KeyModule.provide and
 * rejecting a null result.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaximeterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaximeterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when InstanceHolder is first loaded; this works because
    // the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here that method returns
    // a constant.
    return Preconditions.checkNotNullFromProvides(TaximeterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TaximeterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaximeterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
