/*
 * Declares the single method through which a TaxiMeterActivity receives its injected members.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter;

public interface TaxiMeterActivity_GeneratedInjector {
  void injectTaxiMeterActivity(TaxiMeterActivity taxiMeterActivity);
}
