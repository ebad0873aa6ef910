/*
 * Declares the call through which a CanceledOrdersFragment has its dependencies filled in.
 */
package me.bralalix.minuttaxiuz.presentation.orders;

public interface CanceledOrdersFragment_GeneratedInjector {
  void injectCanceledOrdersFragment(CanceledOrdersFragment canceledOrdersFragment);
}
