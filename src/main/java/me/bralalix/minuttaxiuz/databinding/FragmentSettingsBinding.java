/*
 * Binds the settings screen layout to typed fields, so callers reach its ten views without
 * repeated lookups. A caller either inflates R.layout.fragment_settings through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which looks up
 * each required child by ID and hands them to the private constructor. Lookup runs in a fixed
 * order and stops at the first absent ID, which it turns into a NullPointerException that names
 * the resource. Once built, the object holds only final references and keeps no other state.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView currentLang;

  @NonNull
  public final MaterialTextView currentMode;

  @NonNull
  public final LinearLayout languange;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final MaterialTextView sounds;

  @NonNull
  public final LinearLayout theme;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout vibration;

  @NonNull
  public final MaterialSwitch vibrationSwitch;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView currentLang, @NonNull MaterialTextView currentMode,
      @NonNull LinearLayout languange, @NonNull MaterialTextView logout,
      @NonNull MaterialTextView settings, @NonNull MaterialTextView sounds,
      @NonNull LinearLayout theme, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout vibration, @NonNull MaterialSwitch vibrationSwitch) {
    this.rootView = rootView;
    this.currentLang = currentLang;
    this.currentMode = currentMode;
    this.languange = languange;
    this.logout = logout;
    this.settings = settings;
    this.sounds = sounds;
    this.theme = theme;
    this.toolbar = toolbar;
    this.vibration = vibration;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is built without layout parameters from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent; a true flag needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a check breaks out of the labeled block it still holds the
    // ID that was not found.
    int id;
    missingId: {
      // The generic lookup casts to the declared type, so a view with this ID but a different
      // class fails with ClassCastException instead of the missing-ID error.
      id = R.id.current_lang;
      MaterialTextView currentLang = ViewBindings.findChildViewById(rootView, id);
      if (currentLang == null) {
        break missingId;
      }

      id = R.id.current_mode;
      MaterialTextView currentMode = ViewBindings.findChildViewById(rootView, id);
      if (currentMode == null) {
        break missingId;
      }

      id = R.id.languange;
      LinearLayout languange = ViewBindings.findChildViewById(rootView, id);
      if (languange == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sounds;
      MaterialTextView sounds = ViewBindings.findChildViewById(rootView, id);
      if (sounds == null) {
        break missingId;
      }

      id = R.id.theme;
      LinearLayout theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vibration;
      LinearLayout vibration = ViewBindings.findChildViewById(rootView, id);
      if (vibration == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      MaterialSwitch vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Reached only if all ten lookups returned views; the cast requires the inflated root to be
      // a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, currentLang, currentMode,
          languange, logout, settings, sounds, theme, toolbar, vibration, vibrationSwitch);
    }
    // For example, if current_lang is found but current_mode is absent, id holds R.id.current_mode
    // here and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
