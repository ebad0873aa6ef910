/*
 * Gives typed access to the views of the block_layout layout: its LinearLayout root and two
 * TextViews. inflate builds the tree and passes it to bind. bind finds blockText and then
 * blockTitle, and throws a NullPointerException naming the first id it cannot find.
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

public final class BlockLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both; the root is thus exposed
   * publicly under this name.
   */
  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final TextView blockTitle;

  private BlockLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blockLayout,
      @NonNull TextView blockText, @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockLayout = blockLayout;
    this.blockText = blockText;
    this.blockTitle = blockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here whatever attachToParent says. Attaching is done by addView
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.block_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either id is checked.
      LinearLayout blockLayout = (LinearLayout) rootView;

      id = R.id.blockText;
      TextView blockText = ViewBindings.findChildViewById(rootView, id);
      if (blockText == null) {
        break missingId;
      }

      id = R.id.blockTitle;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      return new BlockLayoutBinding(blockLayout, blockLayout, blockText, blockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
