/*
 * Wraps the sounds_item layout, whose root is itself a MaterialTextView. Both inflate overloads
 * end in bind, which casts the given view directly, so root and item are the same object and no
 * child lookup can fail.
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

/**
 * A view binding class for the layout resource R.layout.sounds_item.
 */
public final class SoundsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView item;

  private SoundsItemBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Adding happens
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sounds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundsItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView item = (MaterialTextView) rootView;

    return new SoundsItemBinding((MaterialTextView) rootView, item);
  }
}
