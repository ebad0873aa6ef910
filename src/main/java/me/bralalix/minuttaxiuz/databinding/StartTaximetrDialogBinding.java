/*
 * Binds the start_taximetr_dialog layout, a CardView root holding a message text and two buttons,
 * into final typed fields. inflate builds the view tree and hands it to bind. bind looks each
 * child up by id in a fixed order, then either returns a binding holding all three or throws,
 * naming the first one absent. Because the fields are set once, a binding reflects the tree it was
 * built from.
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
 * A view binding class for the layout resource R.layout.start_taximetr_dialog.
 */
public final class StartTaximetrDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button noBtn;

  private StartTaximetrDialogBinding(@NonNull CardView rootView, @NonNull Button confirmButton,
      @NonNull TextView dialogMessage, @NonNull Button noBtn) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dialogMessage = dialogMessage;
    this.noBtn = noBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartTaximetrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartTaximetrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it.
    // The explicit addView below runs only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.start_taximetr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartTaximetrDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so the code
    // after it can name the missing one. The return inside is reached only when confirm_button,
    // dialog_message and no_btn are all found.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.no_btn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here rather than the missing-view
      // error.
      return new StartTaximetrDialogBinding((CardView) rootView, confirmButton, dialogMessage,
          noBtn);
    }
    // id holds the first lookup that came back null; for example, if no_btn is absent the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
