/*
 * Binds the add-card layout to typed references for its error text, two text inputs, a second text
 * view, a button and a toolbar. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or they call bind on a root they already hold. bind looks up each view
 * once, so later code reads the final fields instead of searching the view tree again.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind throws
   * before it constructs anything if a lookup fails.
   */
  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final TextInputEditText inputCardNumber;

  @NonNull
  public final TextInputEditText inputExpiredDate;

  @NonNull
  public final MaterialTextView myAddresses;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAddCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView error,
      @NonNull TextInputEditText inputCardNumber, @NonNull TextInputEditText inputExpiredDate,
      @NonNull MaterialTextView myAddresses, @NonNull MaterialButton next,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.inputCardNumber = inputCardNumber;
    this.inputExpiredDate = inputExpiredDate;
    this.myAddresses = myAddresses;
    this.next = next;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent, while bind needs the layout's own root; passing parent still applies its layout
    // params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failed lookups: id is set before each search, so
    // after a break it holds the first view missing in this order. If error is found but
    // input_card_number is not, the message names input_card_number.
    missingId: {
      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input_card_number;
      TextInputEditText inputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNumber == null) {
        break missingId;
      }

      id = R.id.input_expired_date;
      TextInputEditText inputExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (inputExpiredDate == null) {
        break missingId;
      }

      id = R.id.myAddresses;
      MaterialTextView myAddresses = ViewBindings.findChildViewById(rootView, id);
      if (myAddresses == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAddCardBinding((LinearLayout) rootView, error, inputCardNumber,
          inputExpiredDate, myAddresses, next, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
