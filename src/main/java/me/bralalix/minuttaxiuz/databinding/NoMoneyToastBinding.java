/*
 * Gives typed access to the no_money_toast layout, a CardView containing a ProgressBar and an
 * ImageView. Either inflate overload builds the tree and delegates to bind. bind finds both
 * children by id and builds the object, or throws naming whichever child it could not find first.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

public final class NoMoneyToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView removeToast;

  private NoMoneyToastBinding(@NonNull CardView rootView, @NonNull ProgressBar progressBar,
      @NonNull ImageView removeToast) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.removeToast = removeToast;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoneyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoneyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with false gives the root parent-based layout params without adding it. The add
    // step below is optional.
    View root = inflater.inflate(R.layout.no_money_toast, parent, false);
    // True here needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * progress_bar is checked before removeToast. If both are absent, only progress_bar is reported.
   */
  @NonNull
  public static NoMoneyToastBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeToast;
      ImageView removeToast = ViewBindings.findChildViewById(rootView, id);
      if (removeToast == null) {
        break missingId;
      }

      // Casting the root requires it to be a CardView.
      return new NoMoneyToastBinding((CardView) rootView, progressBar, removeToast);
    }
    // Builds the message from the full resource name of the failed id, such as
    // me.bralalix.minuttaxiuz:id/removeToast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
