/*
 * Gives typed, non-null references to the views of the fragment_mode_bottom_sheet layout so
 * callers skip repeated id lookups. Either inflate overload builds the layout and passes it to
 * bind, and bind can also wrap a view inflated elsewhere. Both paths end in the private
 * constructor, which receives a LinearLayout root and six child views. The fields are final, so a
 * binding points at the same views for its whole life.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentModeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton autoMode;

  @NonNull
  public final RadioButton lightMode;

  @NonNull
  public final RadioButton nightMode;

  @NonNull
  public final MaterialTextView selectTheme;

  @NonNull
  public final RadioGroup themesGroup;

  @NonNull
  public final View touchOutside;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private FragmentModeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton autoMode, @NonNull RadioButton lightMode,
      @NonNull RadioButton nightMode, @NonNull MaterialTextView selectTheme,
      @NonNull RadioGroup themesGroup, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.autoMode = autoMode;
    this.lightMode = lightMode;
    this.nightMode = nightMode;
    this.selectTheme = selectTheme;
    this.themesGroup = themesGroup;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the view stays detached and root layout_ attributes that need a
   * parent to build layout params are dropped.
   */
  @NonNull
  public static FragmentModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only shapes the layout
    // params and addView below does the attaching; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_mode_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and overwrite id before each test, so a break leaves id
    // naming the first absent view: with auto_mode present and light_mode missing, the message
    // names light_mode and later ids are never checked.
    missingId: {
      id = R.id.auto_mode;
      RadioButton autoMode = ViewBindings.findChildViewById(rootView, id);
      if (autoMode == null) {
        break missingId;
      }

      id = R.id.light_mode;
      RadioButton lightMode = ViewBindings.findChildViewById(rootView, id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.night_mode;
      RadioButton nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.select_theme;
      MaterialTextView selectTheme = ViewBindings.findChildViewById(rootView, id);
      if (selectTheme == null) {
        break missingId;
      }

      id = R.id.themes_group;
      RadioGroup themesGroup = ViewBindings.findChildViewById(rootView, id);
      if (themesGroup == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentModeBottomSheetBinding((LinearLayout) rootView, autoMode, lightMode,
          nightMode, selectTheme, themesGroup, touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
