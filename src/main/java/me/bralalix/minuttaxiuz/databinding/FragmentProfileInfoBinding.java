/*
 * Gives typed access to the 15 required views of R.layout.fragment_profile_info, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds each required
 * child by id and hands them all to the private constructor. If any lookup fails, bind throws
 * instead of returning a partly filled binding.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field comes from the id of the same name in snake case. For example, addImage comes from
   * R.id.add_image and addImageView comes from R.id.add_image_view; these are separate ids, so
   * they are separate views of different types.
   */
  @NonNull
  public final MaterialCardView addImage;

  @NonNull
  public final ShapeableImageView addImageView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView back;

  @NonNull
  public final TextInputEditText carColor;

  @NonNull
  public final TextInputEditText carModel;

  @NonNull
  public final TextInputEditText carNumber;

  @NonNull
  public final TextInputEditText carYear;

  @NonNull
  public final MaterialTextView nameChar;

  /**
   * phone, username and the four car fields are TextInputEditText here. Ids such as phone, avatar,
   * back and settings also appear in the profile binding, but each binding resolves them only
   * inside its own tree, and there phone is a MaterialTextView and settings a ShapeableImageView.
   */
  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final MaterialTextView save;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText username;

  /**
   * This field is the FrameLayout found under R.id.view; it is a child of the root, not the root
   * itself, which is reached through getRoot.
   */
  @NonNull
  public final FrameLayout view;

  /**
   * The constructor is private, so every instance comes from bind after all 15 lookups have
   * succeeded.
   */
  private FragmentProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView addImage, @NonNull ShapeableImageView addImageView,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView back,
      @NonNull TextInputEditText carColor, @NonNull TextInputEditText carModel,
      @NonNull TextInputEditText carNumber, @NonNull TextInputEditText carYear,
      @NonNull MaterialTextView nameChar, @NonNull TextInputEditText phone,
      @NonNull MaterialTextView save, @NonNull MaterialTextView settings, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText username, @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addImageView = addImageView;
    this.avatar = avatar;
    this.back = back;
    this.carColor = carColor;
    this.carModel = carModel;
    this.carNumber = carNumber;
    this.carYear = carYear;
    this.nameChar = nameChar;
    this.phone = phone;
    this.save = save;
    this.settings = settings;
    this.toolbar = toolbar;
    this.username = username;
    this.view = view;
  }

  /**
   * This returns the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and no attachment, so the returned root is detached.
   */
  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is attached before binding, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Lookups run in field order from add_image to view, and only the first failure is reported.
   */
  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_image;
      // findChildViewById searches below rootView and returns null on no match. The result type is
      // inferred from the local variable, so a view of another type throws ClassCastException
      // here.
      MaterialCardView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_image_view;
      ShapeableImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ShapeableImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.name_char;
      MaterialTextView nameChar = ViewBindings.findChildViewById(rootView, id);
      if (nameChar == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view;
      FrameLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails at this cast, but only after
      // all 15 children have been found.
      return new FragmentProfileInfoBinding((LinearLayout) rootView, addImage, addImageView, avatar,
          back, carColor, carModel, carNumber, carYear, nameChar, phone, save, settings, toolbar,
          username, view);
    }
    // e.g. "me.bralalix.minuttaxiuz:id/car_year" when every view before car_year was found and
    // car_year was not.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as an exception, so bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
