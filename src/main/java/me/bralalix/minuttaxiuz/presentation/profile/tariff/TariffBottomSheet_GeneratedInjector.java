/*
 * Declares the single method through which a TariffBottomSheet receives its injected members.
 */
package me.bralalix.minuttaxiuz.presentation.profile.tariff;

public interface TariffBottomSheet_GeneratedInjector {
  void injectTariffBottomSheet(TariffBottomSheet tariffBottomSheet);
}
