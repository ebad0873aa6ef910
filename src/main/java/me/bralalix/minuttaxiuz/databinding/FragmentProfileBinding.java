/*
 * Gives typed access to the 29 required views of R.layout.fragment_profile. Each inflate overload
 * builds the view tree and passes its root to bind. bind looks up every required child by id and
 * hands the root and the children to the private constructor. Only bind calls the constructor, and
 * only after every lookup has succeeded, so a built binding never has a null field. Callers either
 * inflate a new tree or bind one inflated elsewhere, then reach the tree through getRoot and the
 * public fields.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * This is the root that bind received, kept typed as MotionLayout because bind casts it before
   * construction; getRoot returns this same object.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Each public field holds the child that bind found under the id with the same name in snake
   * case. For example, activityShimmer comes from R.id.activity_shimmer and dataView comes from
   * R.id.data_view. topUp is the exception: it comes from R.id.topUp as written.
   */
  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final MaterialTextView activity;

  @NonNull
  public final ShimmerFrameLayout activityShimmer;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShimmerFrameLayout avatarShimmer;

  @NonNull
  public final ShapeableImageView back;

  @NonNull
  public final MaterialTextView balance;

  @NonNull
  public final ShimmerFrameLayout balanceShimmer;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final MaterialTextView debt;

  @NonNull
  public final MaterialTextView driverActivity;

  @NonNull
  public final MaterialTextView driverRating;

  @NonNull
  public final MaterialTextView nameChar;

  @NonNull
  public final MaterialTextView ordersHistory;

  @NonNull
  public final MaterialTextView p2p;

  @NonNull
  public final MaterialTextView personalInfo;

  @NonNull
  public final MaterialTextView phone;

  @NonNull
  public final MaterialCardView profileCard;

  @NonNull
  public final MaterialTextView rating;

  @NonNull
  public final ShimmerFrameLayout ratingShimmer;

  @NonNull
  public final ShapeableImageView scan;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeableImageView settings;

  @NonNull
  public final MaterialTextView tariffs;

  @NonNull
  public final MaterialTextView topUp;

  @NonNull
  public final MaterialTextView transactions;

  @NonNull
  public final MaterialTextView username;

  @NonNull
  public final MaterialTextView version;

  @NonNull
  public final MaterialTextView versionTitle;

  /**
   * The constructor is private, so an instance comes only from bind, either directly or through
   * inflate. Its arguments arrive in the same order in which bind looks them up.
   */
  private FragmentProfileBinding(@NonNull MotionLayout rootView, @NonNull MaterialTextView about,
      @NonNull MaterialTextView activity, @NonNull ShimmerFrameLayout activityShimmer,
      @NonNull ShapeableImageView avatar, @NonNull ShimmerFrameLayout avatarShimmer,
      @NonNull ShapeableImageView back, @NonNull MaterialTextView balance,
      @NonNull ShimmerFrameLayout balanceShimmer, @NonNull LinearLayout dataView,
      @NonNull MaterialTextView debt, @NonNull MaterialTextView driverActivity,
      @NonNull MaterialTextView driverRating, @NonNull MaterialTextView nameChar,
      @NonNull MaterialTextView ordersHistory, @NonNull MaterialTextView p2p,
      @NonNull MaterialTextView personalInfo, @NonNull MaterialTextView phone,
      @NonNull MaterialCardView profileCard, @NonNull MaterialTextView rating,
      @NonNull ShimmerFrameLayout ratingShimmer, @NonNull ShapeableImageView scan,
      @NonNull NestedScrollView scrollView, @NonNull ShapeableImageView settings,
      @NonNull MaterialTextView tariffs, @NonNull MaterialTextView topUp,
      @NonNull MaterialTextView transactions, @NonNull MaterialTextView username,
      @NonNull MaterialTextView version, @NonNull MaterialTextView versionTitle) {
    this.rootView = rootView;
    this.about = about;
    this.activity = activity;
    this.activityShimmer = activityShimmer;
    this.avatar = avatar;
    this.avatarShimmer = avatarShimmer;
    this.back = back;
    this.balance = balance;
    this.balanceShimmer = balanceShimmer;
    this.dataView = dataView;
    this.debt = debt;
    this.driverActivity = driverActivity;
    this.driverRating = driverRating;
    this.nameChar = nameChar;
    this.ordersHistory = ordersHistory;
    this.p2p = p2p;
    this.personalInfo = personalInfo;
    this.phone = phone;
    this.profileCard = profileCard;
    this.rating = rating;
    this.ratingShimmer = ratingShimmer;
    this.scan = scan;
    this.scrollView = scrollView;
    this.settings = settings;
    this.tariffs = tariffs;
    this.topUp = topUp;
    this.transactions = transactions;
    this.username = username;
    this.version = version;
    this.versionTitle = versionTitle;
  }

  /**
   * This returns the exact MotionLayout passed to bind, so the ViewBinding root and the tree that
   * the fields point into are the same object.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and no attachment, so the caller gets a detached tree and must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only so it can build LayoutParams for the root.
   * Attaching happens separately through addView, which means parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, and that
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the exception is
    // thrown while the tree is already attached to parent.
    return bind(root);
  }

  /**
   * Builds a binding over a tree that already exists. Lookups run in field order and stop at the
   * first miss, so if both about and version are absent, the exception names only about. The root
   * is cast only after all 29 children are found, so a root of the wrong type fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.about;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when no match exists. The result type is inferred from the local variable, so a match
      // of another view type fails with ClassCastException at this assignment.
      MaterialTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.activity;
      MaterialTextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activity_shimmer;
      ShimmerFrameLayout activityShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activityShimmer == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_shimmer;
      ShimmerFrameLayout avatarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (avatarShimmer == null) {
        break missingId;
      }

      id = R.id.back;
      ShapeableImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      MaterialTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_shimmer;
      ShimmerFrameLayout balanceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (balanceShimmer == null) {
        break missingId;
      }

      id = R.id.data_view;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.debt;
      MaterialTextView debt = ViewBindings.findChildViewById(rootView, id);
      if (debt == null) {
        break missingId;
      }

      id = R.id.driver_activity;
      MaterialTextView driverActivity = ViewBindings.findChildViewById(rootView, id);
      if (driverActivity == null) {
        break missingId;
      }

      id = R.id.driver_rating;
      MaterialTextView driverRating = ViewBindings.findChildViewById(rootView, id);
      if (driverRating == null) {
        break missingId;
      }

      id = R.id.name_char;
      MaterialTextView nameChar = ViewBindings.findChildViewById(rootView, id);
      if (nameChar == null) {
        break missingId;
      }

      id = R.id.orders_history;
      MaterialTextView ordersHistory = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistory == null) {
        break missingId;
      }

      id = R.id.p2p;
      MaterialTextView p2p = ViewBindings.findChildViewById(rootView, id);
      if (p2p == null) {
        break missingId;
      }

      id = R.id.personal_info;
      MaterialTextView personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.phone;
      MaterialTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profile_card;
      MaterialCardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_shimmer;
      ShimmerFrameLayout ratingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ratingShimmer == null) {
        break missingId;
      }

      id = R.id.scan;
      ShapeableImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings;
      ShapeableImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tariffs;
      MaterialTextView tariffs = ViewBindings.findChildViewById(rootView, id);
      if (tariffs == null) {
        break missingId;
      }

      id = R.id.topUp;
      MaterialTextView topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.transactions;
      MaterialTextView transactions = ViewBindings.findChildViewById(rootView, id);
      if (transactions == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_title;
      MaterialTextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      // This cast requires the tree's root to be a MotionLayout; a different root type throws
      // here, but only once every child lookup has succeeded.
      return new FragmentProfileBinding((MotionLayout) rootView, about, activity, activityShimmer,
          avatar, avatarShimmer, back, balance, balanceShimmer, dataView, debt, driverActivity,
          driverRating, nameChar, ordersHistory, p2p, personalInfo, phone, profileCard, rating,
          ratingShimmer, scan, scrollView, settings, tariffs, topUp, transactions, username,
          version, versionTitle);
    }
    // id always holds the id of the failed lookup, because each break directly follows its own
    // assignment. getResourceName returns the "package:type/entry" form, e.g.
    // "me.bralalix.minuttaxiuz:id/about" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so bind's @NonNull
    // result always holds. The label and the String local above share the name missingId, which
    // Java allows because labels have their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
