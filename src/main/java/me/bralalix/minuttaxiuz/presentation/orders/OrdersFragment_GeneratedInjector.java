/*
 * Declares the call through which an OrdersFragment has its dependencies filled in by the graph.
 */
package me.bralalix.minuttaxiuz.presentation.orders;

public interface OrdersFragment_GeneratedInjector {
  void injectOrdersFragment(OrdersFragment ordersFragment);
}
