/*
 * Gives typed, non-null references to fifteen views of the fragment_p2_p layout, held under a
 * RelativeLayout root. Both inflate overloads inflate the layout and call bind, and bind also
 * accepts a view created elsewhere. bind looks the children up one by one and then either passes
 * all fifteen to the private constructor or throws, naming the first one it could not find. Two
 * fields, phoneInput and summa, are MaskedEditText views from an external library; the rest are
 * platform or Material views. Every field is final, so the binding stays tied to one view tree.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import me.bralalix.minuttaxiuz.R;

public final class FragmentP2PBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView commission;

  @NonNull
  public final LinearLayout commissionLine;

  @NonNull
  public final MaterialTextView driverBalance;

  @NonNull
  public final LinearLayout phoneFrame;

  @NonNull
  public final MaskedEditText phoneInput;

  @NonNull
  public final MaterialTextView receiverName;

  @NonNull
  public final FrameLayout scan;

  @NonNull
  public final MaterialTextView send;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final MaskedEditText summa;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView total;

  @NonNull
  public final MaterialTextView uzs;

  /**
   * Private and order-sensitive, because bind passes the fifteen views by position: reordering
   * parameters here without matching bind would silently swap fields of the same type, such as the
   * many MaterialTextView ones.
   */
  private FragmentP2PBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull MaterialTextView commission, @NonNull LinearLayout commissionLine,
      @NonNull MaterialTextView driverBalance, @NonNull LinearLayout phoneFrame,
      @NonNull MaskedEditText phoneInput, @NonNull MaterialTextView receiverName,
      @NonNull FrameLayout scan, @NonNull MaterialTextView send, @NonNull MaterialTextView settings,
      @NonNull MaskedEditText summa, @NonNull MaterialTextView title,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView total,
      @NonNull MaterialTextView uzs) {
    this.rootView = rootView;
    this.card = card;
    this.commission = commission;
    this.commissionLine = commissionLine;
    this.driverBalance = driverBalance;
    this.phoneFrame = phoneFrame;
    this.phoneInput = phoneInput;
    this.receiverName = receiverName;
    this.scan = scan;
    this.send = send;
    this.settings = settings;
    this.summa = summa;
    this.title = title;
    this.toolbar = toolbar;
    this.total = total;
    this.uzs = uzs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view with no parent, so root layout attributes that need parent layout
   * params are ignored.
   */
  @NonNull
  public static FragmentP2PBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2PBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only shapes layout params; the
    // addView call below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_p2_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP2PBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the ids and overwrite id before each null test, so
    // if both phone_input and uzs were absent, the exception would name phone_input and stop
    // there.
    missingId: {
      id = R.id.card;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException instead of reaching the
      // break.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.commission;
      MaterialTextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commission_line;
      LinearLayout commissionLine = ViewBindings.findChildViewById(rootView, id);
      if (commissionLine == null) {
        break missingId;
      }

      id = R.id.driver_balance;
      MaterialTextView driverBalance = ViewBindings.findChildViewById(rootView, id);
      if (driverBalance == null) {
        break missingId;
      }

      id = R.id.phone_frame;
      LinearLayout phoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame == null) {
        break missingId;
      }

      id = R.id.phone_input;
      MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      MaterialTextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.scan;
      FrameLayout scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.summa;
      MaskedEditText summa = ViewBindings.findChildViewById(rootView, id);
      if (summa == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.uzs;
      MaterialTextView uzs = ViewBindings.findChildViewById(rootView, id);
      if (uzs == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentP2PBinding((RelativeLayout) rootView, card, commission, commissionLine,
          driverBalance, phoneFrame, phoneInput, receiverName, scan, send, settings, summa, title,
          toolbar, total, uzs);
    }
    // getResourceName yields a full name of the form package:id/entry, so the message pinpoints
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
