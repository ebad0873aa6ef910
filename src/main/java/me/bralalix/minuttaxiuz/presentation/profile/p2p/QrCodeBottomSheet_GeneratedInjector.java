/*
 * Declares one void method taking a QrCodeBottomSheet, body left to implementers.
 */
package me.bralalix.minuttaxiuz.presentation.profile.p2p;

public interface QrCodeBottomSheet_GeneratedInjector {
  void injectQrCodeBottomSheet(QrCodeBottomSheet qrCodeBottomSheet);
}
