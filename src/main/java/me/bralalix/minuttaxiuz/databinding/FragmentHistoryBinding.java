/*
 * Binds the history layout to its balance list, empty-state frame, shimmer placeholder and
 * toolbar. inflate creates the layout, optionally adds it to a parent, and hands it to bind. bind
 * finds every view under the root before building the object, so each field is set once and is
 * non-null.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView balanceRecycler;

  @NonNull
  public final FrameLayout noOrder;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView balanceRecycler, @NonNull FrameLayout noOrder,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.balanceRecycler = balanceRecycler;
    this.noOrder = noOrder;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout itself rather than the parent; parent only
    // supplies layout params here. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is assigned before each search, so the exception names
    // the first missing view. With balance_recycler present but no_order absent, no_order is
    // reported even if later views are also gone.
    missingId: {
      id = R.id.balance_recycler;
      RecyclerView balanceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (balanceRecycler == null) {
        break missingId;
      }

      id = R.id.no_order;
      FrameLayout noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, balanceRecycler, noOrder,
          shimmerView, toolbar);
    }
    // getResourceName gives a readable name for the failing id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
