/*
 * Gives typed access to the item_order_history layout, whose root is a LinearLayout. Four
 * MaterialTextView children are found by id, and the root itself is exposed again as orderItem.
 * The inflate overloads create the tree and pass it to bind. bind checks the children one by one,
 * throws naming the first absent view, and otherwise builds the object through the private
 * constructor.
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

public final class ItemOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView orderId;

  /**
   * Holds the root view itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout orderItem;

  @NonNull
  public final MaterialTextView orderPrice;

  @NonNull
  public final MaterialTextView orderTariff;

  @NonNull
  public final MaterialTextView orderTime;

  /**
   * Private, so bind is the only way to obtain an instance with every reference filled.
   */
  private ItemOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView orderId,
      @NonNull LinearLayout orderItem, @NonNull MaterialTextView orderPrice,
      @NonNull MaterialTextView orderTariff, @NonNull MaterialTextView orderTime) {
    this.rootView = rootView;
    this.orderId = orderId;
    this.orderItem = orderItem;
    this.orderPrice = orderPrice;
    this.orderTariff = orderTariff;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_order_history, parent, false);
    // This path calls addView on parent, so passing true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is order_id, the root cast, order_price, order_tariff, then order_time. id is
   * reassigned before each lookup so it always identifies the one that failed.
   */
  @NonNull
  public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.order_id;
      MaterialTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      // The cast comes before the last three lookups. A root that is not a LinearLayout therefore
      // raises ClassCastException rather than the missing-view message.
      LinearLayout orderItem = (LinearLayout) rootView;

      id = R.id.order_price;
      MaterialTextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_tariff;
      MaterialTextView orderTariff = ViewBindings.findChildViewById(rootView, id);
      if (orderTariff == null) {
        break missingId;
      }

      id = R.id.order_time;
      MaterialTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The first two arguments refer to the same LinearLayout.
      return new ItemOrderHistoryBinding((LinearLayout) rootView, orderId, orderItem, orderPrice,
          orderTariff, orderTime);
    }
    // For example, a layout lacking order_time yields a message ending in
    // me.bralalix.minuttaxiuz:id/order_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
