/*
 * Declares the call through which a SkippedOrdersFragment has its dependencies filled in.
 */
package me.bralalix.minuttaxiuz.presentation.orders;

public interface SkippedOrdersFragment_GeneratedInjector {
  void injectSkippedOrdersFragment(SkippedOrdersFragment skippedOrdersFragment);
}
