/*
 * Gives typed access to the logout_dialog layout, a MaterialCardView whose three child views are
 * all MaterialTextView: confirm_button, dialog_message and no_btn. The inflate overloads build the
 * tree and hand it to bind, which finds each child in turn. bind throws naming the first absent
 * one, and otherwise returns an object holding the root and the three children.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class LogoutDialogBinding implements ViewBinding {
  /**
   * bind casts the root to MaterialCardView, so the layout must use that class at its root.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as MaterialTextView, not Button, so the confirm_button view must be a MaterialTextView
   * for bind's assignment to succeed.
   */
  @NonNull
  public final MaterialTextView confirmButton;

  @NonNull
  public final MaterialTextView dialogMessage;

  @NonNull
  public final MaterialTextView noBtn;

  private LogoutDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView confirmButton, @NonNull MaterialTextView dialogMessage,
      @NonNull MaterialTextView noBtn) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dialogMessage = dialogMessage;
    this.noBtn = noBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the root's layout params, while false stops the inflater from adding the
    // view. Any add happens next.
    View root = inflater.inflate(R.layout.logout_dialog, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches confirm_button, dialog_message and no_btn in that order, and stops at the first that
   * is missing.
   */
  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.confirm_button;
      MaterialTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      MaterialTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.no_btn;
      MaterialTextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a MaterialCardView. Otherwise ClassCastException is
      // thrown after all three children were found.
      return new LogoutDialogBinding((MaterialCardView) rootView, confirmButton, dialogMessage,
          noBtn);
    }
    // id still names the failed lookup, and this turns it into a readable resource name such as
    // me.bralalix.minuttaxiuz:id/no_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
