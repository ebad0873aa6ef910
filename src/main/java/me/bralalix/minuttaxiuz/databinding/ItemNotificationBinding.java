/*
 * Gives typed access to the views of the item_notification layout, whose root is a CardView
 * holding eleven named child views. Both inflate overloads build the view tree and pass it to
 * bind. Callers can also call bind directly on a tree inflated elsewhere. bind looks up each child
 * by id, stops at the first one it cannot find, and only when all are present calls the private
 * constructor with the root and every found view. The object holds these references and nothing
 * else, so it has no state to keep in sync.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;
import me.bralalix.minuttaxiuz.utils.SwipeButton;

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to CardView, so the layout's root has to be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView beginPrice;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView minusActivity;

  @NonNull
  public final TextView orderName;

  /**
   * This is the only text field typed as MaterialTextView. The generic lookup's result is cast on
   * assignment, so the plus_activity view must be a MaterialTextView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView plusActivity;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final TextView skipTV;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final FrameLayout startIcon;

  /**
   * The project's own SwipeButton type. The view with id swipe must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final SwipeButton swipe;

  @NonNull
  public final TextView tariffName;

  /**
   * Private, so instances come only from bind, which passes a view for every argument after
   * checking none is null.
   */
  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull TextView beginPrice,
      @NonNull TextView commentText, @NonNull TextView minusActivity,
      @NonNull TextView orderName, @NonNull MaterialTextView plusActivity,
      @NonNull LinearLayout skipLayout, @NonNull TextView skipTV, @NonNull TextView startAddress,
      @NonNull FrameLayout startIcon, @NonNull SwipeButton swipe, @NonNull TextView tariffName) {
    this.rootView = rootView;
    this.beginPrice = beginPrice;
    this.commentText = commentText;
    this.minusActivity = minusActivity;
    this.orderName = orderName;
    this.plusActivity = plusActivity;
    this.skipLayout = skipLayout;
    this.skipTV = skipTV;
    this.startAddress = startAddress;
    this.startIcon = startIcon;
    this.swipe = swipe;
    this.tariffName = tariffName;
  }

  /**
   * Returns the same CardView on every call. The return type is narrowed from ViewBinding's View,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container against which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params from parent
    // without adding the root. Adding is done by hand in the next step.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the root is left attached to
    // parent.
    return bind(root);
  }

  /**
   * Tries the eleven ids in a fixed order. Each id is stored in id before its lookup, so id always
   * names the view being tried. The first null jumps past the return, and later ids are never
   * checked. For example, if commentText and skipTV are both absent, the search stops at
   * commentText and only that name is reported.
   */
  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.beginPrice;
      TextView beginPrice = ViewBindings.findChildViewById(rootView, id);
      if (beginPrice == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.minusActivity;
      TextView minusActivity = ViewBindings.findChildViewById(rootView, id);
      if (minusActivity == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.plus_activity;
      MaterialTextView plusActivity = ViewBindings.findChildViewById(rootView, id);
      if (plusActivity == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.skipTV;
      TextView skipTV = ViewBindings.findChildViewById(rootView, id);
      if (skipTV == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.start_icon;
      FrameLayout startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeButton swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tariffName;
      TextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }

      // The cast runs only after all children are found. It throws ClassCastException if the
      // passed root is not a CardView.
      return new ItemNotificationBinding((CardView) rootView, beginPrice, commentText,
          minusActivity, orderName, plusActivity, skipLayout, skipTV, startAddress, startIcon,
          swipe, tariffName);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into a
    // package:type/entry string, such as me.bralalix.minuttaxiuz:id/commentText, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
