/*
 * Binds the card-confirmation layout to its reset button, one-time-code input, toolbar and two
 * text views. inflate builds the layout and passes its root to bind, and bind can also wrap a root
 * built elsewhere. bind looks up all five views in a fixed order and constructs the binding only
 * if every one is found, so no field is ever null.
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
import com.google.android.material.textview.MaterialTextView;
import com.mukeshsolanki.OtpView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentConfirmCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  /**
   * OtpView is a third-party widget, so the view under otp_view must be that class or a subclass
   * for the lookup to return it.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvNumberInfo;

  @NonNull
  public final MaterialTextView tvTime;

  private FragmentConfirmCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull OtpView otpView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvNumberInfo,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.otpView = otpView;
    this.toolbar = toolbar;
    this.tvNumberInfo = tvNumberInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the new layout and not the parent, which is
    // what bind must receive. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id on the first absent view. If
    // btn_reset and otp_view exist but toolbar does not, the message names toolbar.
    missingId: {
      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_number_info;
      MaterialTextView tvNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentConfirmCardBinding((LinearLayout) rootView, btnReset, otpView, toolbar,
          tvNumberInfo, tvTime);
    }
    // Converts the failing id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
