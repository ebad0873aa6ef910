/*
 * Gives typed access to the qr_code_bottom_sheet layout, a LinearLayout with a Button (ok) and an
 * ImageView (qr_code). The inflate overloads create the tree and pass it to bind. bind either
 * returns a holder with both children or throws naming the first id it could not find.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

public final class QrCodeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id ok must be a Button, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button ok;

  @NonNull
  public final ImageView qrCode;

  private QrCodeBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button ok,
      @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.ok = ok;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the root layout params from parent without attaching it. The explicit add below is
    // optional.
    View root = inflater.inflate(R.layout.qr_code_bottom_sheet, parent, false);
    // Passing true with a null parent fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ok is tried before qr_code. The first failure ends the search, so only one missing id is ever
   * reported.
   */
  @NonNull
  public static QrCodeBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new QrCodeBottomSheetBinding((LinearLayout) rootView, ok, qrCode);
    }
    // The message carries the failed id's resource name, for example
    // me.bralalix.minuttaxiuz:id/qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
