/*
 * Gives typed access to the radar_center layout, a ConstraintLayout with a single
 * LottieAnimationView child, home_animation. Both inflate overloads build the tree and call bind.
 * bind returns the holder if that child is found and throws otherwise.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.bralalix.minuttaxiuz.R;

public final class RadarCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie library view. bind requires the home_animation view to be a LottieAnimationView, or
   * its assignment throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView homeAnimation;

  private RadarCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView homeAnimation) {
    this.rootView = rootView;
    this.homeAnimation = homeAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while leaving it
    // detached.
    View root = inflater.inflate(R.layout.radar_center, parent, false);
    // True needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only ever name home_animation when the exception is thrown.
   */
  @NonNull
  public static RadarCenterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.home_animation;
      LottieAnimationView homeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (homeAnimation == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout.
      return new RadarCenterBinding((ConstraintLayout) rootView, homeAnimation);
    }
    // The message ends with the resource name me.bralalix.minuttaxiuz:id/home_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
