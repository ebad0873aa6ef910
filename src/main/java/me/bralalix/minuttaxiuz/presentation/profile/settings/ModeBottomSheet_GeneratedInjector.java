/*
 * Declares one void method taking a ModeBottomSheet, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings;

public interface ModeBottomSheet_GeneratedInjector {
  void injectModeBottomSheet(ModeBottomSheet modeBottomSheet);
}
