/*
 * Binds the check layout, whose root is a single WebView. bind does no child lookup; it casts the
 * root and stores it twice, as the root and as webView.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.bralalix.minuttaxiuz.R;

public final class FragmentCheckBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private FragmentCheckBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the result is the WebView itself, not the parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and leave the fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webView and getRoot() return the same object; a root that is not a WebView throws
    // ClassCastException.
    WebView webView = (WebView) rootView;

    return new FragmentCheckBinding((WebView) rootView, webView);
  }
}
