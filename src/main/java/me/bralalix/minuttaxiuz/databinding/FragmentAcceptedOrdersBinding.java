/*
 * Binds the fragment_accepted_orders layout: a RelativeLayout root with three children found by
 * id, namely a FrameLayout, a RecyclerView and a ShimmerFrameLayout. inflate creates the layout
 * and hands its root to bind. bind looks the children up in that order and returns a binding
 * holding all three, or throws, naming the first id it did not find. The fields are final, so a
 * binding keeps the views it was built with.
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

public final class FragmentAcceptedOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout noOrder;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private FragmentAcceptedOrdersBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentAcceptedOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptedOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accepted_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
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
      // If the view with shimmer_view has another class, the assignment throws ClassCastException
      // instead of reaching the missing-id message.
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      return new FragmentAcceptedOrdersBinding((RelativeLayout) rootView, noOrder, orderRecycler,
          shimmerView);
    }
    // Example: if order_recycler is absent, id stays R.id.order_recycler, shimmer_view is never
    // checked, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
