/*
 * Declares the call through which a ProfileFragment has its dependencies filled in by the graph.
 */
package me.bralalix.minuttaxiuz.presentation.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
