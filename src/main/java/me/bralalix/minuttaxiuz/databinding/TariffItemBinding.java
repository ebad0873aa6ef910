/*
 * Binds tariff_item, a LinearLayout root holding a divider view and a MaterialSwitch, into typed
 * fields. bind looks up line first and then tariff_item, throwing with the name of the first one
 * absent, so an instance always carries both.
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

import com.google.android.material.materialswitch.MaterialSwitch;

import me.bralalix.minuttaxiuz.R;

/**
 * A view binding class for the layout resource R.layout.tariff_item.
 */
public final class TariffItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MaterialSwitch tariffItem;

  private TariffItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull MaterialSwitch tariffItem) {
    this.rootView = rootView;
    this.line = line;
    this.tariffItem = tariffItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The tree is added to it below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.tariff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out with id naming that view, skipping construction. When both are
    // absent, only line is reported because it is checked first.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tariff_item;
      MaterialSwitch tariffItem = ViewBindings.findChildViewById(rootView, id);
      if (tariffItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException instead.
      return new TariffItemBinding((LinearLayout) rootView, line, tariffItem);
    }
    // The message uses the full resource name of the view that was not found, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
