/*
 * Gives typed access to the item_order layout, whose root is a LinearLayout. It binds three
 * MaterialTextView children by id and also exposes the root itself as orderItem. The inflate
 * overloads build the tree and hand it to bind, which either builds the object from the found
 * views or throws naming the first absent one.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView carNumber;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout orderItem;

  @NonNull
  public final MaterialTextView orderTariff;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView address,
      @NonNull MaterialTextView carNumber, @NonNull LinearLayout orderItem,
      @NonNull MaterialTextView orderTariff) {
    this.rootView = rootView;
    this.address = address;
    this.carNumber = carNumber;
    this.orderItem = orderItem;
    this.orderTariff = orderTariff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent.
    // The optional attach that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks address, then carNumber, then order_tariff. It sets id before each lookup, so the
   * exception names the first view found missing.
   */
  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.carNumber;
      MaterialTextView carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      // No lookup here, because the root itself serves as orderItem. This step cannot report a
      // missing view, but its cast throws ClassCastException before order_tariff is checked if the
      // root is not a LinearLayout.
      LinearLayout orderItem = (LinearLayout) rootView;

      id = R.id.order_tariff;
      MaterialTextView orderTariff = ViewBindings.findChildViewById(rootView, id);
      if (orderTariff == null) {
        break missingId;
      }

      return new ItemOrderBinding((LinearLayout) rootView, address, carNumber, orderItem,
          orderTariff);
    }
    // Converts the failed id to its full resource name for the message, for example
    // me.bralalix.minuttaxiuz:id/carNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
