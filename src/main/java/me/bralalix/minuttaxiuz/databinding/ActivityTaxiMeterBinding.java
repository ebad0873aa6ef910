/*
 * Holds typed references to the views of the activity_taxi_meter layout, so callers use fields
 * instead of doing their own lookups. inflate builds the view tree from the layout and passes it
 * to bind. bind checks each required id under the root in a fixed order, and wraps the
 * taximeter_widget child in its own TaximeterWidgetAppBinding. If every lookup succeeds, bind
 * returns an instance whose final fields are all non-null; if any fails, it throws a
 * NullPointerException naming the first missing id. The layout's root must be a LinearLayout,
 * since bind casts it to one.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.bralalix.minuttaxiuz.R;
import me.bralalix.minuttaxiuz.utils.SwipeButton;

/**
 * Instances come only from bind, because the constructor is private. Each field stays tied to the
 * views found at bind time, so a new view tree needs a new instance.
 */
public final class ActivityTaxiMeterBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind fills it by casting its argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextInputEditText bonusCode;

  @NonNull
  public final LinearLayout bonusInputView;

  @NonNull
  public final LinearLayout bonusItem;

  @NonNull
  public final MaterialCardView callBtn;

  @NonNull
  public final MaterialTextView clientsBonus;

  @NonNull
  public final LinearLayout controller;

  @NonNull
  public final MaterialTextView endBtn;

  @NonNull
  public final SwipeButton finishSwipe;

  @NonNull
  public final LinearLayout finishView;

  @NonNull
  public final MaterialTextView inCityKm;

  @NonNull
  public final MaterialTextView inCityPrice;

  @NonNull
  public final MaterialTextView inCityPriceDescription;

  /**
   * Only the container view is held here; whatever fragment is later placed in it is not part of
   * this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MaterialTextView minuteText;

  /**
   * Typed as a plain TextView, unlike the neighbouring price labels, so only TextView methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView outOfCityKm;

  @NonNull
  public final MaterialTextView outOfCityPrice;

  @NonNull
  public final MaterialTextView outOfCityPriceDescription;

  @NonNull
  public final MaterialTextView overallPrice;

  @NonNull
  public final MaterialTextView overallTv;

  /**
   * Maps to R.id.progress_bar; the other ProgressBar, progressCall, maps to R.id.progress_call.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressCall;

  /**
   * Held only as a View, so callers get just the base View methods, such as visibility and
   * background.
   */
  @NonNull
  public final View radioStatus;

  @NonNull
  public final MaterialCardView ratsiya;

  @NonNull
  public final LinearLayout repaymentInputView;

  @NonNull
  public final LinearLayout repaymentItem;

  @NonNull
  public final TextInputEditText repaymentPrice;

  @NonNull
  public final MaterialSwitch repaymentSwitch;

  @NonNull
  public final RelativeLayout secondRl;

  @NonNull
  public final MaterialTextView secondTv;

  /**
   * One of two SwipeButton fields; this one maps to R.id.startSwipe and finishSwipe maps to
   * R.id.finishSwipe.
   */
  @NonNull
  public final SwipeButton startSwipe;

  @NonNull
  public final MaterialTextView summaTv;

  /**
   * A nested binding rather than a view: bind wraps the taximeter_widget child, so the widget's
   * inner views are reached through this object's own fields.
   */
  @NonNull
  public final TaximeterWidgetAppBinding taximeterWidget;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView waitingPrice;

  @NonNull
  public final MaterialTextView waitingTime;

  /**
   * Only stores what it is given. All lookups and null checks happen in bind before this runs, so
   * it never receives a null view.
   */
  private ActivityTaxiMeterBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextInputEditText bonusCode,
      @NonNull LinearLayout bonusInputView, @NonNull LinearLayout bonusItem,
      @NonNull MaterialCardView callBtn, @NonNull MaterialTextView clientsBonus,
      @NonNull LinearLayout controller, @NonNull MaterialTextView endBtn,
      @NonNull SwipeButton finishSwipe, @NonNull LinearLayout finishView,
      @NonNull MaterialTextView inCityKm, @NonNull MaterialTextView inCityPrice,
      @NonNull MaterialTextView inCityPriceDescription, @NonNull FragmentContainerView map,
      @NonNull FrameLayout mapContainer, @NonNull MaterialTextView minuteText,
      @NonNull TextView outOfCityKm, @NonNull MaterialTextView outOfCityPrice,
      @NonNull MaterialTextView outOfCityPriceDescription, @NonNull MaterialTextView overallPrice,
      @NonNull MaterialTextView overallTv, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressCall, @NonNull View radioStatus,
      @NonNull MaterialCardView ratsiya, @NonNull LinearLayout repaymentInputView,
      @NonNull LinearLayout repaymentItem, @NonNull TextInputEditText repaymentPrice,
      @NonNull MaterialSwitch repaymentSwitch, @NonNull RelativeLayout secondRl,
      @NonNull MaterialTextView secondTv, @NonNull SwipeButton startSwipe,
      @NonNull MaterialTextView summaTv, @NonNull TaximeterWidgetAppBinding taximeterWidget,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView waitingPrice,
      @NonNull MaterialTextView waitingTime) {
    this.rootView = rootView;
    this.animation = animation;
    this.bonusCode = bonusCode;
    this.bonusInputView = bonusInputView;
    this.bonusItem = bonusItem;
    this.callBtn = callBtn;
    this.clientsBonus = clientsBonus;
    this.controller = controller;
    this.endBtn = endBtn;
    this.finishSwipe = finishSwipe;
    this.finishView = finishView;
    this.inCityKm = inCityKm;
    this.inCityPrice = inCityPrice;
    this.inCityPriceDescription = inCityPriceDescription;
    this.map = map;
    this.mapContainer = mapContainer;
    this.minuteText = minuteText;
    this.outOfCityKm = outOfCityKm;
    this.outOfCityPrice = outOfCityPrice;
    this.outOfCityPriceDescription = outOfCityPriceDescription;
    this.overallPrice = overallPrice;
    this.overallTv = overallTv;
    this.progressBar = progressBar;
    this.progressCall = progressCall;
    this.radioStatus = radioStatus;
    this.ratsiya = ratsiya;
    this.repaymentInputView = repaymentInputView;
    this.repaymentItem = repaymentItem;
    this.repaymentPrice = repaymentPrice;
    this.repaymentSwitch = repaymentSwitch;
    this.secondRl = secondRl;
    this.secondTv = secondTv;
    this.startSwipe = startSwipe;
    this.summaTv = summaTv;
    this.taximeterWidget = taximeterWidget;
    this.toolbar = toolbar;
    this.waitingPrice = waitingPrice;
    this.waitingTime = waitingTime;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument; every other field, including the
   * nested widget binding, points into this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root's layout_ attributes are not resolved against any
   * parent, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityTaxiMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiMeterBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asked. parent is passed only so the root gets
    // layout params suited to it, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_taxi_meter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups run top to bottom and stop at the first miss. For example, if R.id.animation is found
   * but R.id.bonus_code is not, the block is left with id equal to R.id.bonus_code. No later id is
   * checked, and the message names the bonus_code resource.
   */
  @NonNull
  public static ActivityTaxiMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bonus_code;
      TextInputEditText bonusCode = ViewBindings.findChildViewById(rootView, id);
      if (bonusCode == null) {
        break missingId;
      }

      id = R.id.bonus_input_view;
      LinearLayout bonusInputView = ViewBindings.findChildViewById(rootView, id);
      if (bonusInputView == null) {
        break missingId;
      }

      id = R.id.bonus_item;
      LinearLayout bonusItem = ViewBindings.findChildViewById(rootView, id);
      if (bonusItem == null) {
        break missingId;
      }

      id = R.id.callBtn;
      MaterialCardView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.clientsBonus;
      MaterialTextView clientsBonus = ViewBindings.findChildViewById(rootView, id);
      if (clientsBonus == null) {
        break missingId;
      }

      id = R.id.controller;
      LinearLayout controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.endBtn;
      MaterialTextView endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.finishSwipe;
      SwipeButton finishSwipe = ViewBindings.findChildViewById(rootView, id);
      if (finishSwipe == null) {
        break missingId;
      }

      id = R.id.finishView;
      LinearLayout finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.inCityKm;
      MaterialTextView inCityKm = ViewBindings.findChildViewById(rootView, id);
      if (inCityKm == null) {
        break missingId;
      }

      id = R.id.inCityPrice;
      MaterialTextView inCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (inCityPrice == null) {
        break missingId;
      }

      id = R.id.inCityPriceDescription;
      MaterialTextView inCityPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (inCityPriceDescription == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.minuteText;
      MaterialTextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.outOfCityKm;
      TextView outOfCityKm = ViewBindings.findChildViewById(rootView, id);
      if (outOfCityKm == null) {
        break missingId;
      }

      id = R.id.outOfCityPrice;
      MaterialTextView outOfCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (outOfCityPrice == null) {
        break missingId;
      }

      id = R.id.outOfCityPriceDescription;
      MaterialTextView outOfCityPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (outOfCityPriceDescription == null) {
        break missingId;
      }

      id = R.id.overallPrice;
      MaterialTextView overallPrice = ViewBindings.findChildViewById(rootView, id);
      if (overallPrice == null) {
        break missingId;
      }

      id = R.id.overallTv;
      MaterialTextView overallTv = ViewBindings.findChildViewById(rootView, id);
      if (overallTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_call;
      ProgressBar progressCall = ViewBindings.findChildViewById(rootView, id);
      if (progressCall == null) {
        break missingId;
      }

      id = R.id.radioStatus;
      View radioStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioStatus == null) {
        break missingId;
      }

      id = R.id.ratsiya;
      MaterialCardView ratsiya = ViewBindings.findChildViewById(rootView, id);
      if (ratsiya == null) {
        break missingId;
      }

      id = R.id.repayment_input_view;
      LinearLayout repaymentInputView = ViewBindings.findChildViewById(rootView, id);
      if (repaymentInputView == null) {
        break missingId;
      }

      id = R.id.repayment_item;
      LinearLayout repaymentItem = ViewBindings.findChildViewById(rootView, id);
      if (repaymentItem == null) {
        break missingId;
      }

      id = R.id.repayment_price;
      TextInputEditText repaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (repaymentPrice == null) {
        break missingId;
      }

      id = R.id.repayment_switch;
      MaterialSwitch repaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repaymentSwitch == null) {
        break missingId;
      }

      id = R.id.secondRl;
      RelativeLayout secondRl = ViewBindings.findChildViewById(rootView, id);
      if (secondRl == null) {
        break missingId;
      }

      id = R.id.secondTv;
      MaterialTextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.startSwipe;
      SwipeButton startSwipe = ViewBindings.findChildViewById(rootView, id);
      if (startSwipe == null) {
        break missingId;
      }

      id = R.id.summaTv;
      MaterialTextView summaTv = ViewBindings.findChildViewById(rootView, id);
      if (summaTv == null) {
        break missingId;
      }

      id = R.id.taximeter_widget;
      // Looked up as a plain View because it is not stored directly; it is only handed to the
      // nested binding below.
      View taximeterWidget = ViewBindings.findChildViewById(rootView, id);
      if (taximeterWidget == null) {
        break missingId;
      }
      // The nested bind runs before toolbar, waitingPrice and waitingTime are checked, so any
      // exception it throws ends this method before those lookups.
      TaximeterWidgetAppBinding binding_taximeterWidget = TaximeterWidgetAppBinding.bind(taximeterWidget);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitingPrice;
      MaterialTextView waitingPrice = ViewBindings.findChildViewById(rootView, id);
      if (waitingPrice == null) {
        break missingId;
      }

      id = R.id.waitingTime;
      MaterialTextView waitingTime = ViewBindings.findChildViewById(rootView, id);
      if (waitingTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded. A root of another
      // type then fails with ClassCastException instead of the missing-view error.
      return new ActivityTaxiMeterBinding((LinearLayout) rootView, animation, bonusCode,
          bonusInputView, bonusItem, callBtn, clientsBonus, controller, endBtn, finishSwipe,
          finishView, inCityKm, inCityPrice, inCityPriceDescription, map, mapContainer, minuteText,
          outOfCityKm, outOfCityPrice, outOfCityPriceDescription, overallPrice, overallTv,
          progressBar, progressCall, radioStatus, ratsiya, repaymentInputView, repaymentItem,
          repaymentPrice, repaymentSwitch, secondRl, secondTv, startSwipe, summaTv,
          binding_taximeterWidget, toolbar, waitingPrice, waitingTime);
    }
    // getResourceName turns the int id into its package:type/entry name, such as
    // me.bralalix.minuttaxiuz:id/toolbar, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent view, which is what lets
    // every field be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
