/*
 * Binds the dialog_lottie layout, whose root LinearLayout is also exposed as layoutLoader, so both
 * fields refer to one object. bind looks up no ids; it only checks the root for null and casts it.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.bralalix.minuttaxiuz.R;

public final class DialogLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoader;

  private DialogLottieBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLoader) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new view, not parent; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLottieBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView"; a root that is not a
    // LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layoutLoader = (LinearLayout) rootView;

    return new DialogLottieBinding((LinearLayout) rootView, layoutLoader);
  }
}
