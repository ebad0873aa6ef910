/*
 * Binds taximeter_widget, a LinearLayout root, to a card, three text views and a header layout.
 * bind looks up cardView, price, price_txt and uzs by id in that order and throws, naming the
 * first one absent. windowHeader is not looked up at all: it is the root itself. inflate builds
 * the tree from the layout resource and passes it to bind.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

/**
 * A view binding class for the layout resource R.layout.taximeter_widget.
 */
public final class TaximeterWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final TextView uzs;

  @NonNull
  public final LinearLayout windowHeader;

  private TaximeterWidgetBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView price, @NonNull TextView priceTxt, @NonNull TextView uzs,
      @NonNull LinearLayout windowHeader) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.price = price;
    this.priceTxt = priceTxt;
    this.uzs = uzs;
    this.windowHeader = windowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaximeterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaximeterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The tree is added below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.taximeter_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaximeterWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets each null lookup skip construction, with id left on that view for
    // the error message.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_txt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.uzs;
      TextView uzs = ViewBindings.findChildViewById(rootView, id);
      if (uzs == null) {
        break missingId;
      }

      // windowHeader is the root rather than a child, so it needs no lookup and cannot be missing.
      // rootView and windowHeader end up referring to the same LinearLayout, and a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout windowHeader = (LinearLayout) rootView;

      return new TaximeterWidgetBinding((LinearLayout) rootView, cardView, price, priceTxt, uzs,
          windowHeader);
    }
    // id names the first of the four lookups that returned null; its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
