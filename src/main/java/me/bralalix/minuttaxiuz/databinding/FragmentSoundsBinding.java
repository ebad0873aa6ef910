/*
 * Binds the sounds screen layout to its text view, sound list RecyclerView and toolbar. Both
 * inflate overloads end in bind, which resolves the three children by ID. bind stops at the first
 * ID that is absent and reports it by resource name. On success the private constructor stores the
 * references, with the root cast to LinearLayout.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentSoundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final RecyclerView soundsRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSoundsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView settings, @NonNull RecyclerView soundsRecycler,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.settings = settings;
    this.soundsRecycler = soundsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned root as the layout's top
    // view, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.fragment_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.settings and R.id.toolbar are also looked up by the settings screen binding; each
      // search stays within the root it is given, so the shared IDs do not clash.
      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sounds_recycler;
      RecyclerView soundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (soundsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Returned only after every lookup gave a non-null view.
      return new FragmentSoundsBinding((LinearLayout) rootView, settings, soundsRecycler, toolbar);
    }
    // getResourceName expands the int ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
