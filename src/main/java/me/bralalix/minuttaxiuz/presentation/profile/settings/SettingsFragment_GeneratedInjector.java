/*
 * Declares one void method taking a SettingsFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
