/*
 * Declares one void method taking a P2PFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.p2p;

public interface P2PFragment_GeneratedInjector {
  void injectP2PFragment(P2PFragment p2PFragment);
}
