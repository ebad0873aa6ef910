/*
 * Binds a layout whose root is itself a MaterialTextView, so getRoot and date return the same
 * object. Both inflate overloads end in bind, which looks up no children and only casts the root.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class DateItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView date;

  private DateItemBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new view instead of parent,
    // while parent still sets its layout params; the view is attached just below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView date = (MaterialTextView) rootView;

    return new DateItemBinding((MaterialTextView) rootView, date);
  }
}
