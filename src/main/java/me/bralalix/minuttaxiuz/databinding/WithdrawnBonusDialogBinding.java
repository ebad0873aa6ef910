/*
 * Binds withdrawn_bonus_dialog, a CardView root with a message text, a bonus amount text and an
 * okay button, into final typed fields. inflate builds the tree and passes it to bind. bind looks
 * up dialog_message, drawnBonusAmount and okay_button in that order, returning a binding only when
 * all three exist, otherwise throwing with the name of the first one absent.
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

/**
 * A view binding class for the layout resource R.layout.withdrawn_bonus_dialog.
 */
public final class WithdrawnBonusDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView drawnBonusAmount;

  @NonNull
  public final Button okayButton;

  private WithdrawnBonusDialogBinding(@NonNull CardView rootView,
      @NonNull TextView dialogMessage, @NonNull TextView drawnBonusAmount,
      @NonNull Button okayButton) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.drawnBonusAmount = drawnBonusAmount;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawnBonusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawnBonusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build matching layout params. Adding to it happens
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.withdrawn_bonus_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawnBonusDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On a null lookup the block is left with id still set to that view, so the error below names
    // exactly the missing one.
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.drawnBonusAmount;
      TextView drawnBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (drawnBonusAmount == null) {
        break missingId;
      }

      id = R.id.okay_button;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException instead of the missing-view error.
      return new WithdrawnBonusDialogBinding((CardView) rootView, dialogMessage, drawnBonusAmount,
          okayButton);
    }
    // For example, if only okay_button is absent, id is R.id.okay_button and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
