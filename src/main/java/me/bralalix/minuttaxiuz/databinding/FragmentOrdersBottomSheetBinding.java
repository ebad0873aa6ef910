/*
 * Gives typed, non-null references to the fragment_orders_bottom_sheet layout: a LinearLayout
 * root, a toolbar, a RecyclerView, a shimmer layout and a no_order frame. Inflated and external
 * views both go through bind, which takes bottomSheet straight from the root instead of looking it
 * up and resolves the other four children by id. As a result, getRoot and bottomSheet return the
 * same object. A missing child makes bind throw rather than return a partial binding.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.bralalix.minuttaxiuz.R;

public final class FragmentOrdersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final FrameLayout noOrder;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentOrdersBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull FrameLayout noOrder,
      @NonNull RecyclerView orderRecycler, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.noOrder = noOrder;
    this.orderRecycler = orderRecycler;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching is done separately by
    // addView, so the same path serves both attach choices.
    View root = inflater.inflate(R.layout.fragment_orders_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The bottomSheet cast runs before any id check, so a root that is not a LinearLayout throws
    // ClassCastException even when all children exist.
    missingId: {
      // The root view itself serves as the bottom sheet.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // From here on each failed lookup breaks out with id set to that view's id; with
      // order_recycler missing, for example, shimmer_view and toolbar are never searched.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOrdersBottomSheetBinding((LinearLayout) rootView, bottomSheet, noOrder,
          orderRecycler, shimmerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
