/*
 * Holds two modules tied to the PaymentViewModel class name: KeyModule adds that name to a string
 * set, and BindsModule maps the same name to a PaymentViewModel typed as ViewModel.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey in BindsModule, so the set entry and the map key name one
      // class.
      return "me.bralalix.minuttaxiuz.presentation.profile.payment.PaymentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.bralalix.minuttaxiuz.presentation.profile.payment.PaymentViewModel")
    public abstract ViewModel binds(PaymentViewModel vm);
  }
}
