/*
 * Declares one void method taking a ProfileInfoFragment, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.personalInfo;

public interface ProfileInfoFragment_GeneratedInjector {
  void injectProfileInfoFragment(ProfileInfoFragment profileInfoFragment);
}
