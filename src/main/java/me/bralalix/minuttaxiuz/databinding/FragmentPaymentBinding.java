/*
 * Gives typed, non-null references to fourteen views of the fragment_payment layout under a
 * RelativeLayout root. Callers get an instance either from an inflate overload, which inflates and
 * then binds, or from bind directly with an existing view. bind resolves each child by id in a
 * fixed order and builds the binding only when none is missing; otherwise it throws, naming the
 * first absent id. The fields are final and public, so callers read views straight from them.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCard;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final LinearLayout cardInfo;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final ShapeableImageView cardTypeImage;

  @NonNull
  public final MaterialTextView deleteCard;

  @NonNull
  public final MaterialTextView expiredDate;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final MaterialTextView pay;

  @NonNull
  public final LinearLayout payMeView;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final MaterialTextView termsOfUse;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order must match the call at the end of bind; several parameters share a type, such
   * as the two ShapeableImageView, four LinearLayout and five MaterialTextView ones, so a mismatch
   * compiles but wires the wrong views.
   */
  private FragmentPaymentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addCard,
      @NonNull MaterialCardView card, @NonNull ShapeableImageView cardImage,
      @NonNull LinearLayout cardInfo, @NonNull MaterialTextView cardNumber,
      @NonNull ShapeableImageView cardTypeImage, @NonNull MaterialTextView deleteCard,
      @NonNull MaterialTextView expiredDate, @NonNull LinearLayout inputView,
      @NonNull MaterialTextView pay, @NonNull LinearLayout payMeView,
      @NonNull TextInputEditText price, @NonNull MaterialTextView termsOfUse,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.card = card;
    this.cardImage = cardImage;
    this.cardInfo = cardInfo;
    this.cardNumber = cardNumber;
    this.cardTypeImage = cardTypeImage;
    this.deleteCard = deleteCard;
    this.expiredDate = expiredDate;
    this.inputView = inputView;
    this.pay = pay;
    this.payMeView = payMeView;
    this.price = price;
    this.termsOfUse = termsOfUse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view with no parent, so root layout attributes that need a parent are not
   * applied.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if any, only provides layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up, so a break leaves id at the first missing
    // view; with add_card present but card missing, the message names card and none of the
    // remaining twelve ids is searched.
    missingId: {
      id = R.id.add_card;
      // The lookup searches below rootView, and a view found under this id but of another class
      // throws ClassCastException at this assignment instead of reaching the break.
      LinearLayout addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_image;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_info;
      LinearLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.card_number;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_type_image;
      ShapeableImageView cardTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeImage == null) {
        break missingId;
      }

      id = R.id.delete_card;
      MaterialTextView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.expired_date;
      MaterialTextView expiredDate = ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.input_view;
      LinearLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.pay;
      MaterialTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_me_view;
      LinearLayout payMeView = ViewBindings.findChildViewById(rootView, id);
      if (payMeView == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      MaterialTextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a RelativeLayout, otherwise it throws ClassCastException.
      return new FragmentPaymentBinding((RelativeLayout) rootView, addCard, card, cardImage,
          cardInfo, cardNumber, cardTypeImage, deleteCard, expiredDate, inputView, pay, payMeView,
          price, termsOfUse, toolbar);
    }
    // Runs only after a break; the thrown NullPointerException carries a name of the form
    // package:id/entry for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
