/*
 * Binds the splash layout to six typed views: an animation view, a retry button, a LinearLayout, a
 * text view, a FrameLayout and an image view, all under a RelativeLayout root. inflate builds
 * R.layout.fragment_splash and passes the root to bind. bind resolves the views one by one and
 * fails fast with a NullPointerException naming the first absent ID. The layout's IDs mix
 * snake_case and camelCase, yet every field name comes out in camelCase.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout connectionLayout;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final FrameLayout ll1;

  @NonNull
  public final ShapeableImageView offlineImage;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull AppCompatButton btnRetry,
      @NonNull LinearLayout connectionLayout, @NonNull MaterialTextView errorText,
      @NonNull FrameLayout ll1, @NonNull ShapeableImageView offlineImage) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnRetry = btnRetry;
    this.connectionLayout = connectionLayout;
    this.errorText = errorText;
    this.ll1 = ll1;
    this.offlineImage = offlineImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attaching, if requested, happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first; after a break this variable is the only record of
    // which view was missing.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // This ID and errorText are camelCase in the layout while btn_retry and offline_image use
      // snake_case; renaming either style in the layout changes the R.id constant referenced here.
      id = R.id.connectionLayout;
      LinearLayout connectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ll1;
      // ll1 is matched by its ID like the rest; a child with this ID but not a FrameLayout fails
      // with ClassCastException.
      FrameLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.offline_image;
      ShapeableImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      // The root cast requires fragment_splash to have a RelativeLayout at its top; a different
      // root type throws ClassCastException only after all six children were found.
      return new FragmentSplashBinding((RelativeLayout) rootView, animation, btnRetry,
          connectionLayout, errorText, ll1, offlineImage);
    }
    // For example, if animation and btn_retry exist but connectionLayout does not, the block
    // breaks on the third check and this names connectionLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
