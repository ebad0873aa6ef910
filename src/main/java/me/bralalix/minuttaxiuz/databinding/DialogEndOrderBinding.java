/*
 * Looks up the seventeen child views of the dialog_end_order layout, whose root is a CardView, and
 * holds them in public final fields. Both inflate overloads inflate the layout and hand the root
 * to bind. bind checks the children one at a time in a fixed order. It either builds the binding
 * with all of them or throws, naming the first id it could not find. The binding holds only these
 * view references and no other state.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.bralalix.minuttaxiuz.R;

public final class DialogEndOrderBinding implements ViewBinding {
  /**
   * The CardView given to bind, returned by getRoot; every public field below is a descendant
   * found by id, never the root itself.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText bonusCode;

  @NonNull
  public final LinearLayout clientCodeLayout;

  @NonNull
  public final TextView clientsBonus;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final TextView inCityKm;

  @NonNull
  public final TextView inCityPrice;

  @NonNull
  public final TextView inCityPriceDescription;

  @NonNull
  public final TextView outOfCityKm;

  @NonNull
  public final TextView outOfCityPrice;

  @NonNull
  public final TextView outOfCityPriceDescription;

  @NonNull
  public final TextView overallPrice;

  @NonNull
  public final TextView overallTv;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView summaTv;

  @NonNull
  public final TextView waitingPrice;

  @NonNull
  public final TextView waitingTime;

  /**
   * Private, so a binding exists only through bind, which passes each view only after checking it
   * is non-null; many parameters share the TextView type, so a swapped argument in bind would
   * still compile.
   */
  private DialogEndOrderBinding(@NonNull CardView rootView, @NonNull TextInputEditText bonusCode,
      @NonNull LinearLayout clientCodeLayout, @NonNull TextView clientsBonus,
      @NonNull Button endBtn, @NonNull TextView inCityKm, @NonNull TextView inCityPrice,
      @NonNull TextView inCityPriceDescription, @NonNull TextView outOfCityKm,
      @NonNull TextView outOfCityPrice, @NonNull TextView outOfCityPriceDescription,
      @NonNull TextView overallPrice, @NonNull TextView overallTv,
      @NonNull TextInputLayout passwordInput, @NonNull TextView secondTv, @NonNull TextView summaTv,
      @NonNull TextView waitingPrice, @NonNull TextView waitingTime) {
    this.rootView = rootView;
    this.bonusCode = bonusCode;
    this.clientCodeLayout = clientCodeLayout;
    this.clientsBonus = clientsBonus;
    this.endBtn = endBtn;
    this.inCityKm = inCityKm;
    this.inCityPrice = inCityPrice;
    this.inCityPriceDescription = inCityPriceDescription;
    this.outOfCityKm = outOfCityKm;
    this.outOfCityPrice = outOfCityPrice;
    this.outOfCityPriceDescription = outOfCityPriceDescription;
    this.overallPrice = overallPrice;
    this.overallTv = overallTv;
    this.passwordInput = passwordInput;
    this.secondTv = secondTv;
    this.summaTv = summaTv;
    this.waitingPrice = waitingPrice;
    this.waitingTime = waitingTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the new view rather than parent; attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_end_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent: the
      // earliest in this sequence is the one named.
      id = R.id.bonus_code;
      // findChildViewById searches the views below rootView and returns null if none has this id.
      // The result is cast on assignment, so a view of another class with this id throws
      // ClassCastException and does not take the missing-id path.
      TextInputEditText bonusCode = ViewBindings.findChildViewById(rootView, id);
      if (bonusCode == null) {
        break missingId;
      }

      id = R.id.clientCodeLayout;
      LinearLayout clientCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientCodeLayout == null) {
        break missingId;
      }

      id = R.id.clientsBonus;
      TextView clientsBonus = ViewBindings.findChildViewById(rootView, id);
      if (clientsBonus == null) {
        break missingId;
      }

      id = R.id.endBtn;
      Button endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.inCityKm;
      TextView inCityKm = ViewBindings.findChildViewById(rootView, id);
      if (inCityKm == null) {
        break missingId;
      }

      id = R.id.inCityPrice;
      TextView inCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (inCityPrice == null) {
        break missingId;
      }

      id = R.id.inCityPriceDescription;
      TextView inCityPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (inCityPriceDescription == null) {
        break missingId;
      }

      id = R.id.outOfCityKm;
      TextView outOfCityKm = ViewBindings.findChildViewById(rootView, id);
      if (outOfCityKm == null) {
        break missingId;
      }

      id = R.id.outOfCityPrice;
      TextView outOfCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (outOfCityPrice == null) {
        break missingId;
      }

      id = R.id.outOfCityPriceDescription;
      TextView outOfCityPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (outOfCityPriceDescription == null) {
        break missingId;
      }

      id = R.id.overallPrice;
      TextView overallPrice = ViewBindings.findChildViewById(rootView, id);
      if (overallPrice == null) {
        break missingId;
      }

      id = R.id.overallTv;
      TextView overallTv = ViewBindings.findChildViewById(rootView, id);
      if (overallTv == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.secondTv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.summaTv;
      TextView summaTv = ViewBindings.findChildViewById(rootView, id);
      if (summaTv == null) {
        break missingId;
      }

      id = R.id.waitingPrice;
      TextView waitingPrice = ViewBindings.findChildViewById(rootView, id);
      if (waitingPrice == null) {
        break missingId;
      }

      id = R.id.waitingTime;
      TextView waitingTime = ViewBindings.findChildViewById(rootView, id);
      if (waitingTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the CardView cast is checked only
      // here, after the children, and throws ClassCastException for a root of another class.
      return new DialogEndOrderBinding((CardView) rootView, bonusCode, clientCodeLayout, clientsBonus, endBtn, inCityKm, inCityPrice, inCityPriceDescription, outOfCityKm, outOfCityPrice, outOfCityPriceDescription, overallPrice, overallTv, passwordInput, secondTv, summaTv, waitingPrice, waitingTime);
    }
    // id still holds the value set just before the failed lookup. For example, if endBtn is absent
    // the block ends right after clientsBonus is found, and getResourceName gives a name of the
    // form package:id/endBtn for the message; the thirteen views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
