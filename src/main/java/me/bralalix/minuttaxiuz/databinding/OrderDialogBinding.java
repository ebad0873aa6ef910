/*
 * Gives typed access to the order_dialog layout, a CardView with two Button children and one
 * TextView. The inflate overloads create the tree and pass it to bind, which resolves the three
 * ids in order and then calls the private constructor. A lookup that finds nothing ends in an
 * exception naming that id.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

public final class OrderDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view with id confirma_button must be a Button, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button confirmaButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button noaBtn;

  private OrderDialogBinding(@NonNull CardView rootView, @NonNull Button confirmaButton,
      @NonNull TextView dialogMessage, @NonNull Button noaBtn) {
    this.rootView = rootView;
    this.confirmaButton = confirmaButton;
    this.dialogMessage = dialogMessage;
    this.noaBtn = noaBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. The attach flag given to the
    // inflater is always false.
    View root = inflater.inflate(R.layout.order_dialog, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries confirma_button, then dialog_message, then noa_btn. The dialog_message id is also bound
   * by LogoutDialogBinding, but each bind searches only under the root it is given.
   */
  @NonNull
  public static OrderDialogBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.confirma_button;
      Button confirmaButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmaButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.noa_btn;
      Button noaBtn = ViewBindings.findChildViewById(rootView, id);
      if (noaBtn == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new OrderDialogBinding((CardView) rootView, confirmaButton, dialogMessage, noaBtn);
    }
    // Names the first missing view, for example me.bralalix.minuttaxiuz:id/noa_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
