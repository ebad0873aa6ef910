/*
 * Declares the call through which a ProfileActivity has its dependencies filled in by the graph.
 */
package me.bralalix.minuttaxiuz.presentation.profile;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
