/*
 * Gives typed access to the popup layout, a MaterialCardView holding an ImageView (loc_pin) and a
 * TextView (title). The inflate overloads build the tree and pass it to bind. bind looks up both
 * children by id and returns a holder for them, or throws naming the first child it could not
 * find.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.bralalix.minuttaxiuz.R;

public final class PopupBinding implements ViewBinding {
  /**
   * bind casts the passed root to MaterialCardView, so the layout's root must be that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView locPin;

  @NonNull
  public final TextView title;

  private PopupBinding(@NonNull MaterialCardView rootView, @NonNull ImageView locPin,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.locPin = locPin;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent provides the root's layout params but the inflater does not attach it. Attaching, if
    // requested, is done next.
    View root = inflater.inflate(R.layout.popup, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * loc_pin is checked first, so if both views are absent the message names loc_pin.
   */
  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.loc_pin;
      ImageView locPin = ViewBindings.findChildViewById(rootView, id);
      if (locPin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Builds the holder only after both lookups succeed.
      return new PopupBinding((MaterialCardView) rootView, locPin, title);
    }
    // Reports the full resource name, e.g. me.bralalix.minuttaxiuz:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
