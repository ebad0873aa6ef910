/*
 * Declares one void method taking a SoundsFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.sounds;

public interface SoundsFragment_GeneratedInjector {
  void injectSoundsFragment(SoundsFragment soundsFragment);
}
