/*
 * Gives typed, non-null references to the main screen's views, each looked up once by id. inflate
 * creates the layout and hands the root to bind. bind finds each required child in field order and
 * either builds the binding or throws, naming the first missing id. The fields are final, so a
 * binding stays tied to the views it was built from, and a new layout needs a new binding.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.bralalix.minuttaxiuz.R;

/**
 * A view binding class for the layout resource R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView currentAddress;

  @NonNull
  public final TextView driversCount;

  @NonNull
  public final TextView nameChar;

  @NonNull
  public final TextView noConnection;

  @NonNull
  public final TextView noOrder;

  @NonNull
  public final TextView offlineView;

  @NonNull
  public final RecyclerView ordersRv;

  @NonNull
  public final FrameLayout profile;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view class placed under this id binds, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View radioStatus;

  @NonNull
  public final ImageView ratsiya;

  @NonNull
  public final Button taximeter;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ImageView avatar, @NonNull TextView balance,
      @NonNull TextView currentAddress, @NonNull TextView driversCount, @NonNull TextView nameChar,
      @NonNull TextView noConnection, @NonNull TextView noOrder, @NonNull TextView offlineView,
      @NonNull RecyclerView ordersRv, @NonNull FrameLayout profile,
      @NonNull ProgressBar progressBar, @NonNull View radioStatus, @NonNull ImageView ratsiya,
      @NonNull Button taximeter) {
    this.rootView = rootView;
    this.animation = animation;
    this.avatar = avatar;
    this.balance = balance;
    this.currentAddress = currentAddress;
    this.driversCount = driversCount;
    this.nameChar = nameChar;
    this.noConnection = noConnection;
    this.noOrder = noOrder;
    this.offlineView = offlineView;
    this.ordersRv = ordersRv;
    this.profile = profile;
    this.progressBar = progressBar;
    this.radioStatus = radioStatus;
    this.ratsiya = ratsiya;
    this.taximeter = taximeter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach, so the parent still supplies
    // layout params and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws only after the root was already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: each lookup breaks out on null and skips the constructor to reach the
    // throw below; if R.id.balance is absent, animation and avatar were found and the message
    // names balance.
    missingId: {
      id = R.id.animation;
      // The generic return is cast to the declared type, so a view of another class under this id
      // raises ClassCastException.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.current_address;
      TextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.drivers_count;
      TextView driversCount = ViewBindings.findChildViewById(rootView, id);
      if (driversCount == null) {
        break missingId;
      }

      id = R.id.name_char;
      TextView nameChar = ViewBindings.findChildViewById(rootView, id);
      if (nameChar == null) {
        break missingId;
      }

      id = R.id.no_connection;
      TextView noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.noOrder;
      TextView noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }

      id = R.id.offline_view;
      TextView offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      id = R.id.ordersRv;
      RecyclerView ordersRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersRv == null) {
        break missingId;
      }

      id = R.id.profile;
      FrameLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioStatus;
      View radioStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioStatus == null) {
        break missingId;
      }

      id = R.id.ratsiya;
      ImageView ratsiya = ViewBindings.findChildViewById(rootView, id);
      if (ratsiya == null) {
        break missingId;
      }

      id = R.id.taximeter;
      Button taximeter = ViewBindings.findChildViewById(rootView, id);
      if (taximeter == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a root of
      // another type.
      return new ActivityMainBinding((LinearLayout) rootView, animation, avatar, balance,
          currentAddress, driversCount, nameChar, noConnection, noOrder, offlineView, ordersRv,
          profile, progressBar, radioStatus, ratsiya, taximeter);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the error points at the layout id rather than at a
    // later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
