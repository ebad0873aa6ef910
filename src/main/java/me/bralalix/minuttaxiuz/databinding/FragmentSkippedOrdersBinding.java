/*
 * Binds the skipped-orders layout, whose root is a RelativeLayout, to three typed children: a
 * FrameLayout for the no-order state, the order RecyclerView and a shimmer placeholder. inflate
 * builds R.layout.fragment_skipped_orders and delegates to bind. bind looks each child up by ID in
 * declared order and throws a NullPointerException naming the first ID it cannot find. Callers
 * switch between these three views through the public fields.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.bralalix.minuttaxiuz.R;

public final class FragmentSkippedOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout noOrder;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private FragmentSkippedOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout noOrder, @NonNull RecyclerView orderRecycler,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.noOrder = noOrder;
    this.orderRecycler = orderRecycler;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkippedOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkippedOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below, so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_skipped_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkippedOrdersBinding bind(@NonNull View rootView) {
    // Holds the most recently requested ID, so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.no_order;
      FrameLayout noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }

      id = R.id.order_recycler;
      RecyclerView orderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here, after all three children were found.
      return new FragmentSkippedOrdersBinding((RelativeLayout) rootView, noOrder, orderRecycler,
          shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message lists only the first missing ID; with no_order and shimmer_view both absent,
    // only no_order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
