/*
 * Binds the login layout to its login text view, a marquee text view, a password field and its
 * TextInputLayout, a masked phone input, a privacy-policy text view and a LinearLayout container.
 * inflate creates the layout and hands its root to bind, or bind wraps a root built elsewhere.
 * bind finds each view before construction, so the binding never holds a null field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import me.bralalix.minuttaxiuz.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView loginBtn;

  @NonNull
  public final MaterialTextView marqueeTv1;

  /**
   * passwordEdt and passwordInput are separate lookups of the inner edit text and the layout
   * around it, so each must have its own id.
   */
  @NonNull
  public final TextInputEditText passwordEdt;

  @NonNull
  public final TextInputLayout passwordInput;

  /**
   * MaskedEditText comes from a third-party library; the view under phone_input must be that class
   * or a subclass.
   */
  @NonNull
  public final MaskedEditText phoneInput;

  @NonNull
  public final MaterialTextView privacyPolicy;

  /**
   * Typed as LinearLayout, so the lookup for this id returns only a LinearLayout or a subclass of
   * it.
   */
  @NonNull
  public final LinearLayout view;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView loginBtn, @NonNull MaterialTextView marqueeTv1,
      @NonNull TextInputEditText passwordEdt, @NonNull TextInputLayout passwordInput,
      @NonNull MaskedEditText phoneInput, @NonNull MaterialTextView privacyPolicy,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.marqueeTv1 = marqueeTv1;
    this.passwordEdt = passwordEdt;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.privacyPolicy = privacyPolicy;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: getRoot() comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the login layout rather than the parent, as bind
    // requires; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the first view missing in
    // this order. With login_btn and marqueeTv1 found but password_edt absent, the message names
    // password_edt.
    missingId: {
      id = R.id.login_btn;
      MaterialTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.marqueeTv1;
      MaterialTextView marqueeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTv1 == null) {
        break missingId;
      }

      id = R.id.password_edt;
      TextInputEditText passwordEdt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new FragmentLoginBinding((RelativeLayout) rootView, loginBtn, marqueeTv1, passwordEdt,
          passwordInput, phoneInput, privacyPolicy, view);
    }
    // Turns the failing numeric id into its resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
