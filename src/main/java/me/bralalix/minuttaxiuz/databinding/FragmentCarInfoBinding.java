/*
 * Binds the car-info layout to five text inputs, a text view and an AppCompat toolbar. Code
 * obtains a binding through inflate, which creates the layout and hands its root to bind, or
 * through bind on an existing root. bind resolves every view before it constructs the object, so
 * each field is set once and is non-null for the binding's lifetime.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five car inputs are separate fields even though they share one type, so each is filled
   * from its own id and cannot be swapped by position.
   */
  @NonNull
  public final TextInputEditText carBrand;

  @NonNull
  public final TextInputEditText carColor;

  @NonNull
  public final TextInputEditText carModel;

  @NonNull
  public final TextInputEditText carNumber;

  @NonNull
  public final TextInputEditText carYear;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCarInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText carBrand, @NonNull TextInputEditText carColor,
      @NonNull TextInputEditText carModel, @NonNull TextInputEditText carNumber,
      @NonNull TextInputEditText carYear, @NonNull MaterialTextView settings,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.carBrand = carBrand;
    this.carColor = carColor;
    this.carModel = carModel;
    this.carNumber = carNumber;
    this.carYear = carYear;
    this.settings = settings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that root is the inflated layout and not the parent; the parent argument
    // only supplies layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarInfoBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the value assigned just before the failed search, naming the
    // first missing view in this sequence: with car_brand and car_color present but car_model
    // absent, the error names car_model.
    missingId: {
      id = R.id.car_brand;
      TextInputEditText carBrand = ViewBindings.findChildViewById(rootView, id);
      if (carBrand == null) {
        break missingId;
      }

      id = R.id.car_color;
      TextInputEditText carColor = ViewBindings.findChildViewById(rootView, id);
      if (carColor == null) {
        break missingId;
      }

      id = R.id.car_model;
      TextInputEditText carModel = ViewBindings.findChildViewById(rootView, id);
      if (carModel == null) {
        break missingId;
      }

      id = R.id.car_number;
      TextInputEditText carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.car_year;
      TextInputEditText carYear = ViewBindings.findChildViewById(rootView, id);
      if (carYear == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The toolbar is typed as the AppCompat Toolbar, so the view under this id must be that
      // class or a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException.
      return new FragmentCarInfoBinding((LinearLayout) rootView, carBrand, carColor, carModel,
          carNumber, carYear, settings, toolbar);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
