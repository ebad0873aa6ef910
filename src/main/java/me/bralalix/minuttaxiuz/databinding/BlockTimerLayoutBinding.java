/*
 * Gives typed access to the block_timer_layout views: a LinearLayout root, a TextView and a
 * TickerView. inflate builds the tree and hands it to bind. bind checks blockText and then ticker,
 * and throws a NullPointerException naming the first id not found, so a returned binding has no
 * null fields.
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

import com.robinhood.ticker.TickerView;

import me.bralalix.minuttaxiuz.R;

public final class BlockTimerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same LinearLayout as rootView, since bind passes the cast root twice.
   */
  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final TextView blockText;

  /**
   * Only the reference is held; no text, character list or animation setting is applied here.
   */
  @NonNull
  public final TickerView ticker;

  private BlockTimerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockLayout, @NonNull TextView blockText,
      @NonNull TickerView ticker) {
    this.rootView = rootView;
    this.blockLayout = blockLayout;
    this.blockText = blockText;
    this.ticker = ticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When attachToParent is true, addView attaches the
    // root instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.block_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTimerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before
      // blockText or ticker is checked.
      LinearLayout blockLayout = (LinearLayout) rootView;

      id = R.id.blockText;
      TextView blockText = ViewBindings.findChildViewById(rootView, id);
      if (blockText == null) {
        break missingId;
      }

      id = R.id.ticker;
      TickerView ticker = ViewBindings.findChildViewById(rootView, id);
      if (ticker == null) {
        break missingId;
      }

      return new BlockTimerLayoutBinding(blockLayout, blockLayout, blockText, ticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
