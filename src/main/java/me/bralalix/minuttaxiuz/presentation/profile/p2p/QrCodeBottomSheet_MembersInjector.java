/*
 * Sets the sharedPref field of a QrCodeBottomSheet: injectMembers asks the stored Provider for a
 * SharedPref and hands it to the static injectSharedPref, which does the assignment.
 */
package me.bralalix.minuttaxiuz.presentation.profile.p2p;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;

public final class QrCodeBottomSheet_MembersInjector implements MembersInjector<QrCodeBottomSheet> {
  private final Provider<SharedPref> sharedPrefProvider;

  public QrCodeBottomSheet_MembersInjector(Provider<SharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<QrCodeBottomSheet> create(Provider<SharedPref> sharedPrefProvider) {
    return new QrCodeBottomSheet_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(QrCodeBottomSheet instance) {
    // The Provider is asked again on each call, so its scoping decides whether sheets share one
    // SharedPref.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(QrCodeBottomSheet instance, SharedPref sharedPref) {
    // Direct field write, so sharedPref cannot be private to QrCodeBottomSheet.
    instance.sharedPref = sharedPref;
  }
}
