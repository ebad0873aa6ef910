/*
 * Binds the tariff bottom sheet layout to a progress FrameLayout, a tariff RecyclerView and a view
 * with ID touch_outside, under a LinearLayout root. Both inflate overloads funnel into bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first one
 * missing. Callers work with the sheet only through these fields and getRoot.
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

import me.bralalix.minuttaxiuz.R;

public final class FragmentTariffBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView tariffRecycler;

  /**
   * Typed as a plain View, so any widget class with the touch_outside ID satisfies the lookup.
   */
  @NonNull
  public final View touchOutside;

  private FragmentTariffBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout progress, @NonNull RecyclerView tariffRecycler,
      @NonNull View touchOutside) {
    this.rootView = rootView;
    this.progress = progress;
    this.tariffRecycler = tariffRecycler;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is attached separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tariff_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tariff_recycler;
      RecyclerView tariffRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tariffRecycler == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      // Unlike the typed lookups above, no ClassCastException can arise here, because every view
      // is a View.
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new FragmentTariffBottomSheetBinding((LinearLayout) rootView, progress, tariffRecycler,
          touchOutside);
    }
    // Reached only by a break, so id always holds one of the three IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
