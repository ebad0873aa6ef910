/*
 * Binds the GPS layout, a LinearLayout root with two TextViews, to typed fields. inflate creates
 * R.layout.gps_layout and passes it to bind. bind takes blockLayout straight from the root instead
 * of searching for it, then finds gpsText and gpsTitle by ID. A missing text view ends in a
 * NullPointerException carrying its resource name.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

public final class GpsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because the block layout is the root of the layout
   * itself.
   */
  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final TextView gpsText;

  @NonNull
  public final TextView gpsTitle;

  private GpsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blockLayout,
      @NonNull TextView gpsText, @NonNull TextView gpsTitle) {
    this.rootView = rootView;
    this.blockLayout = blockLayout;
    this.gpsText = gpsText;
    this.gpsTitle = gpsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards when asked, so bind always gets the layout root,
    // which is what blockLayout must be.
    View root = inflater.inflate(R.layout.gps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so it can never be reported missing; if it is not a
      // LinearLayout, this cast throws ClassCastException before any ID is checked.
      LinearLayout blockLayout = (LinearLayout) rootView;

      id = R.id.gpsText;
      TextView gpsText = ViewBindings.findChildViewById(rootView, id);
      if (gpsText == null) {
        break missingId;
      }

      id = R.id.gpsTitle;
      TextView gpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTitle == null) {
        break missingId;
      }

      // rootView and blockLayout are passed as the same view, so getRoot and blockLayout return
      // one object.
      return new GpsLayoutBinding((LinearLayout) rootView, blockLayout, gpsText, gpsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
