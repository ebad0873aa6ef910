/*
 * Binds taximeter_widget_app, a RelativeLayout root, to an address text, a price text, a price
 * card and a tariff text. inflate builds the tree and passes it to bind, which searches rootView
 * for each id in a fixed order. bind either returns a binding with all four views or throws a
 * NullPointerException naming the first id not found. Fields are final, so a fresh bind is needed
 * if the tree is rebuilt.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

/**
 * A view binding class for the layout resource R.layout.taximeter_widget_app.
 */
public final class TaximeterWidgetAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final MaterialCardView priceView;

  @NonNull
  public final TextView tariff;

  private TaximeterWidgetAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTxt, @NonNull MaterialTextView price,
      @NonNull MaterialCardView priceView, @NonNull TextView tariff) {
    this.rootView = rootView;
    this.addressTxt = addressTxt;
    this.price = price;
    this.priceView = priceView;
    this.tariff = tariff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaximeterWidgetAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaximeterWidgetAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without adding
    // it. Adding happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.taximeter_widget_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaximeterWidgetAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so breaking out on a null leaves id pointing at the
    // view that was absent, for the error below.
    missingId: {
      id = R.id.address_txt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.price;
      // price must be a MaterialTextView, narrower than the plain TextView fields; a view of
      // another class under this id throws ClassCastException on assignment.
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_view;
      MaterialCardView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new TaximeterWidgetAppBinding((RelativeLayout) rootView, addressTxt, price, priceView,
          tariff);
    }
    // id is the lookup that failed; if tariff alone is missing, its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
