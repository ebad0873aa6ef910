/*
 * Binds the start screen layout to its two children, an ImageView and a Button, under a
 * RelativeLayout root. inflate creates R.layout.fragment_start and hands it to bind. bind finds
 * imageCar, then start_work_btn, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final Button startWorkBtn;

  private FragmentStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCar,
      @NonNull Button startWorkBtn) {
    this.rootView = rootView;
    this.imageCar = imageCar;
    this.startWorkBtn = startWorkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand when asked, so the returned binding always
    // wraps the layout root; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path with id still
    // set.
    missingId: {
      id = R.id.imageCar;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.start_work_btn;
      Button startWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (startWorkBtn == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a RelativeLayout or the cast
      // throws.
      return new FragmentStartBinding((RelativeLayout) rootView, imageCar, startWorkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
