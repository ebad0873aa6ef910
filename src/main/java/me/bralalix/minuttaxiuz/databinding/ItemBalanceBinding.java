/*
 * Binds one balance list item layout to its four text views and the LinearLayout that forms the
 * item. inflate creates R.layout.item_balance, optionally attaches it, and calls bind. bind finds
 * the text views by ID and takes orderItem directly from the root. The first absent ID ends the
 * search with a NullPointerException naming it. A new binding is made for each inflated item view.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class ItemBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView downloadCheque;

  @NonNull
  public final MaterialTextView orderId;

  /**
   * Always the root view itself, so orderItem and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout orderItem;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final MaterialTextView time;

  private ItemBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView downloadCheque, @NonNull MaterialTextView orderId,
      @NonNull LinearLayout orderItem, @NonNull MaterialTextView price,
      @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.downloadCheque = downloadCheque;
    this.orderId = orderId;
    this.orderItem = orderItem;
    this.price = price;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_cheque;
      MaterialTextView downloadCheque = ViewBindings.findChildViewById(rootView, id);
      if (downloadCheque == null) {
        break missingId;
      }

      id = R.id.order_id;
      MaterialTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      // Taken from the root between the ID checks; a root that is not a LinearLayout throws
      // ClassCastException here, after download_cheque and order_id were already found.
      LinearLayout orderItem = (LinearLayout) rootView;

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when download_cheque, order_id, price and time were all found.
      return new ItemBalanceBinding((LinearLayout) rootView, downloadCheque, orderId, orderItem,
          price, time);
    }
    // For example, if download_cheque, order_id and price exist but time does not, id holds
    // R.id.time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
