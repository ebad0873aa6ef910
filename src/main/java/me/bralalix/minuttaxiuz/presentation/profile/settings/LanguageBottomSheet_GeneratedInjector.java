/*
 * Declares one void method taking a LanguageBottomSheet, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings;

public interface LanguageBottomSheet_GeneratedInjector {
  void injectLanguageBottomSheet(LanguageBottomSheet languageBottomSheet);
}
