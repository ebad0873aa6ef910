/*
 * Gives typed, non-null references to the four child views of the fragment_name_change layout plus
 * its RelativeLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves driver_name, save, settings and toolbar by id, throws if any is absent, and otherwise
 * builds the immutable binding.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentNameChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText driverName;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNameChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText driverName, @NonNull MaterialButton save,
      @NonNull MaterialTextView settings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.driverName = driverName;
    this.save = save;
    this.settings = settings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentNameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_name_change, parent, false);
    // Attaching happens here rather than in the inflater call; a null parent with attachToParent
    // true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameChangeBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break skips the constructor and id still holds that lookup's
    // id, which the code after the block turns into a resource name of the form package:id/save
    // for the exception message.
    missingId: {
      id = R.id.driver_name;
      TextInputEditText driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentNameChangeBinding((RelativeLayout) rootView, driverName, save, settings,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
