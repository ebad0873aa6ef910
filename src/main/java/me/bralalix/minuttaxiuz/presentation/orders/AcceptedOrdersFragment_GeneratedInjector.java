/*
 * Declares the call through which an AcceptedOrdersFragment has its dependencies filled in.
 */
package me.bralalix.minuttaxiuz.presentation.orders;

public interface AcceptedOrdersFragment_GeneratedInjector {
  void injectAcceptedOrdersFragment(AcceptedOrdersFragment acceptedOrdersFragment);
}
