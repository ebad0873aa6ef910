/*
 * Binds the canceled-orders layout to its empty-state frame, its order list and its shimmer
 * placeholder. inflate creates the layout without attaching it, optionally adds it to a parent,
 * then delegates to bind. bind finds all three views under the root or throws, so a returned
 * binding always holds every view.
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

public final class FragmentCanceledOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout noOrder;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private FragmentCanceledOrdersBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCanceledOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanceledOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the new layout rather than the parent, which bind
    // requires. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_canceled_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanceledOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each assigns id first, so a break leaves id on the first
    // absent view and the exception reports that one.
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

      // This cast needs the root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentCanceledOrdersBinding((RelativeLayout) rootView, noOrder, orderRecycler,
          shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
