/*
 * Gives typed access to the four text views of R.layout.fragment_result under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind checks that amount, back_to_main,
 * card_number and date all exist before calling the private constructor, and throws with the first
 * missing id otherwise.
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

import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field comes from the same-named id in snake case; for example, backToMain comes from
   * R.id.back_to_main.
   */
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final MaterialTextView backToMain;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final MaterialTextView date;

  private FragmentResultBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView amount,
      @NonNull MaterialTextView backToMain, @NonNull MaterialTextView cardNumber,
      @NonNull MaterialTextView date) {
    this.rootView = rootView;
    this.amount = amount;
    this.backToMain = backToMain;
    this.cardNumber = cardNumber;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * inflated root is bound only after it is attached.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run amount, back_to_main, card_number, date, so if amount and date are both
   * missing, the exception names amount.
   */
  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.amount;
      MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back_to_main;
      MaterialTextView backToMain = ViewBindings.findChildViewById(rootView, id);
      if (backToMain == null) {
        break missingId;
      }

      id = R.id.card_number;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all four children have been
      // found.
      return new FragmentResultBinding((LinearLayout) rootView, amount, backToMain, cardNumber,
          date);
    }
    // e.g. "me.bralalix.minuttaxiuz:id/date" when only date is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result true, since no binding is built with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
