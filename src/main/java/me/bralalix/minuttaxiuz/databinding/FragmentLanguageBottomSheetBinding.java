/*
 * Binds the language bottom-sheet layout to its radio buttons, their radio group, a title text
 * view and a touchOutside view. inflate builds the layout and passes its root to bind, which
 * resolves all six views before it constructs the binding. Every field is final and non-null once
 * an instance exists.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentLanguageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton krl;

  @NonNull
  public final RadioGroup languagesGroup;

  @NonNull
  public final RadioButton ru;

  @NonNull
  public final MaterialTextView selectLang;

  /**
   * touchOutside is typed as plain View, so a view of any class under that id satisfies the
   * lookup.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final MaterialRadioButton uz;

  private FragmentLanguageBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton krl, @NonNull RadioGroup languagesGroup, @NonNull RadioButton ru,
      @NonNull MaterialTextView selectLang, @NonNull View touchOutside,
      @NonNull MaterialRadioButton uz) {
    this.rootView = rootView;
    this.krl = krl;
    this.languagesGroup = languagesGroup;
    this.ru = ru;
    this.selectLang = selectLang;
    this.touchOutside = touchOutside;
    this.uz = uz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the sheet's own layout, not the parent, which is what
    // bind expects. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_language_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves it on the first missing view. If krl
    // and languages_group exist but ru does not, the message names ru.
    missingId: {
      id = R.id.krl;
      // The radio buttons are searched from rootView, not from languagesGroup, so they are found
      // wherever they sit under the root.
      RadioButton krl = ViewBindings.findChildViewById(rootView, id);
      if (krl == null) {
        break missingId;
      }

      id = R.id.languages_group;
      RadioGroup languagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (languagesGroup == null) {
        break missingId;
      }

      id = R.id.ru;
      RadioButton ru = ViewBindings.findChildViewById(rootView, id);
      if (ru == null) {
        break missingId;
      }

      id = R.id.select_lang;
      MaterialTextView selectLang = ViewBindings.findChildViewById(rootView, id);
      if (selectLang == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.uz;
      MaterialRadioButton uz = ViewBindings.findChildViewById(rootView, id);
      if (uz == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentLanguageBottomSheetBinding((LinearLayout) rootView, krl, languagesGroup,
          ru, selectLang, touchOutside, uz);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
