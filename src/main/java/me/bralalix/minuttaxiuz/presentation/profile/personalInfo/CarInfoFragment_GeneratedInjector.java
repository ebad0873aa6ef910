/*
 * Declares one void method taking a CarInfoFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.personalInfo;

public interface CarInfoFragment_GeneratedInjector {
  void injectCarInfoFragment(CarInfoFragment carInfoFragment);
}
