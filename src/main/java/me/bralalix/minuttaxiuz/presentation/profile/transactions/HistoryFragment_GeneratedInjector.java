/*
 * Declares the single method through which a HistoryFragment receives its injected members.
 */
package me.bralalix.minuttaxiuz.presentation.profile.transactions;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
