/*
 * Binds swipe_button_layout, a RelativeLayout root, to five typed child views: a progress
 * background, a card, a shimmer layout, a text and a thumb image. Callers get a binding either
 * from inflate, which builds the tree and passes it to bind, or by calling bind on a tree they
 * already have. bind checks the ids one after another and stops at the first absent one, so a
 * binding exists only when every child was found.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.bralalix.minuttaxiuz.R;

/**
 * A view binding class for the layout resource R.layout.swipe_button_layout.
 */
public final class SwipeButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundProgress;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmerBackground;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView thumb;

  private SwipeButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundProgress, @NonNull CardView cardView,
      @NonNull ShimmerFrameLayout shimmerBackground, @NonNull TextView textView,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.backgroundProgress = backgroundProgress;
    this.cardView = cardView;
    this.shimmerBackground = shimmerBackground;
    this.textView = textView;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is left to the check below,
    // so false returns a detached tree and true requires a non-null parent.
    View root = inflater.inflate(R.layout.swipe_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeButtonLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block gives an early exit: any null lookup jumps past the return, with id
    // identifying that view for the error message after the block.
    missingId: {
      id = R.id.background_progress;
      // backgroundProgress is typed as plain View, so a view of any class with this id satisfies
      // the lookup.
      View backgroundProgress = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProgress == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.shimmer_background;
      // ShimmerFrameLayout comes from an external library. The view found under shimmer_background
      // must be that class, or the assignment throws ClassCastException.
      ShimmerFrameLayout shimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      return new SwipeButtonLayoutBinding((RelativeLayout) rootView, backgroundProgress, cardView,
          shimmerBackground, textView, thumb);
    }
    // If, say, cardView was missing, id is still R.id.cardView, and the thrown message is the
    // fixed prefix followed by that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
