/*
 * Binds the fragment_access layout: a ScrollView root holding twenty-four children found by id,
 * sixteen CardViews followed by eight ImageViews. inflate creates the layout and passes its root
 * to bind. bind checks each id in the same order as the constructor parameters and stops at the
 * first one it cannot find. Callers get the views through public final fields and the root through
 * getRoot; the binding keeps no other state.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

public final class FragmentAccessBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; the public fields are descendants of it, not the root
   * itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView camera;

  @NonNull
  public final CardView circleCV;

  @NonNull
  public final CardView circleCV2;

  @NonNull
  public final CardView circleCV3;

  @NonNull
  public final CardView circleCV4;

  @NonNull
  public final CardView circleCV5;

  @NonNull
  public final CardView circleCV6;

  @NonNull
  public final CardView circleCV7;

  @NonNull
  public final CardView circleCV8;

  @NonNull
  public final CardView location1;

  @NonNull
  public final CardView location2;

  @NonNull
  public final CardView microphone;

  @NonNull
  public final CardView notification;

  @NonNull
  public final CardView overlay;

  @NonNull
  public final CardView phoneCV;

  @NonNull
  public final CardView readWrite;

  @NonNull
  public final ImageView selectedIV;

  @NonNull
  public final ImageView selectedIV2;

  @NonNull
  public final ImageView selectedIV3;

  @NonNull
  public final ImageView selectedIV4;

  @NonNull
  public final ImageView selectedIV5;

  @NonNull
  public final ImageView selectedIV6;

  @NonNull
  public final ImageView selectedIV7;

  @NonNull
  public final ImageView selectedIV8;

  /**
   * Private, so a binding is built only by bind after all twenty-four lookups succeed; most
   * parameters share a type, so the argument order in bind must match this list, since a swap
   * would still compile.
   */
  private FragmentAccessBinding(@NonNull ScrollView rootView, @NonNull CardView camera,
      @NonNull CardView circleCV, @NonNull CardView circleCV2, @NonNull CardView circleCV3,
      @NonNull CardView circleCV4, @NonNull CardView circleCV5, @NonNull CardView circleCV6,
      @NonNull CardView circleCV7, @NonNull CardView circleCV8, @NonNull CardView location1,
      @NonNull CardView location2, @NonNull CardView microphone, @NonNull CardView notification,
      @NonNull CardView overlay, @NonNull CardView phoneCV, @NonNull CardView readWrite,
      @NonNull ImageView selectedIV, @NonNull ImageView selectedIV2,
      @NonNull ImageView selectedIV3, @NonNull ImageView selectedIV4,
      @NonNull ImageView selectedIV5, @NonNull ImageView selectedIV6,
      @NonNull ImageView selectedIV7, @NonNull ImageView selectedIV8) {
    this.rootView = rootView;
    this.camera = camera;
    this.circleCV = circleCV;
    this.circleCV2 = circleCV2;
    this.circleCV3 = circleCV3;
    this.circleCV4 = circleCV4;
    this.circleCV5 = circleCV5;
    this.circleCV6 = circleCV6;
    this.circleCV7 = circleCV7;
    this.circleCV8 = circleCV8;
    this.location1 = location1;
    this.location2 = location2;
    this.microphone = microphone;
    this.notification = notification;
    this.overlay = overlay;
    this.phoneCV = phoneCV;
    this.readWrite = readWrite;
    this.selectedIV = selectedIV;
    this.selectedIV2 = selectedIV2;
    this.selectedIV3 = selectedIV3;
    this.selectedIV4 = selectedIV4;
    this.selectedIV5 = selectedIV5;
    this.selectedIV6 = selectedIV6;
    this.selectedIV7 = selectedIV7;
    this.selectedIV8 = selectedIV8;
  }

  /**
   * Returns the ScrollView itself, typed more narrowly than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new view rather than parent, which still
    // lends its layout params; addView below then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById looks only below rootView and returns null when no view has the id,
      // which sends control to the code after the block.
      id = R.id.camera;
      CardView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // The circleCV lookups run from circleCV through circleCV8; adding or removing one means
      // changing the field, the constructor and this sequence together.
      id = R.id.circleCV;
      CardView circleCV = ViewBindings.findChildViewById(rootView, id);
      if (circleCV == null) {
        break missingId;
      }

      id = R.id.circleCV2;
      CardView circleCV2 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV2 == null) {
        break missingId;
      }

      id = R.id.circleCV3;
      CardView circleCV3 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV3 == null) {
        break missingId;
      }

      id = R.id.circleCV4;
      CardView circleCV4 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV4 == null) {
        break missingId;
      }

      id = R.id.circleCV5;
      CardView circleCV5 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV5 == null) {
        break missingId;
      }

      id = R.id.circleCV6;
      CardView circleCV6 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV6 == null) {
        break missingId;
      }

      id = R.id.circleCV7;
      CardView circleCV7 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV7 == null) {
        break missingId;
      }

      id = R.id.circleCV8;
      CardView circleCV8 = ViewBindings.findChildViewById(rootView, id);
      if (circleCV8 == null) {
        break missingId;
      }

      id = R.id.location1;
      CardView location1 = ViewBindings.findChildViewById(rootView, id);
      if (location1 == null) {
        break missingId;
      }

      id = R.id.location2;
      CardView location2 = ViewBindings.findChildViewById(rootView, id);
      if (location2 == null) {
        break missingId;
      }

      id = R.id.microphone;
      CardView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.notification;
      CardView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.overlay;
      CardView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.phoneCV;
      CardView phoneCV = ViewBindings.findChildViewById(rootView, id);
      if (phoneCV == null) {
        break missingId;
      }

      // The resource id is read_write while the field is readWrite; the exception message uses the
      // resource name, so it would show read_write.
      id = R.id.read_write;
      CardView readWrite = ViewBindings.findChildViewById(rootView, id);
      if (readWrite == null) {
        break missingId;
      }

      // From here the lookups expect ImageView; a view with this id of another class throws
      // ClassCastException at the assignment and never reaches the missing-id message.
      id = R.id.selectedIV;
      ImageView selectedIV = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV == null) {
        break missingId;
      }

      id = R.id.selectedIV2;
      ImageView selectedIV2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV2 == null) {
        break missingId;
      }

      id = R.id.selectedIV3;
      ImageView selectedIV3 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV3 == null) {
        break missingId;
      }

      id = R.id.selectedIV4;
      ImageView selectedIV4 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV4 == null) {
        break missingId;
      }

      id = R.id.selectedIV5;
      ImageView selectedIV5 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV5 == null) {
        break missingId;
      }

      id = R.id.selectedIV6;
      ImageView selectedIV6 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV6 == null) {
        break missingId;
      }

      id = R.id.selectedIV7;
      ImageView selectedIV7 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV7 == null) {
        break missingId;
      }

      id = R.id.selectedIV8;
      ImageView selectedIV8 = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV8 == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child is found, so a missing child is reported
      // before a root of the wrong class would be.
      return new FragmentAccessBinding((ScrollView) rootView, camera, circleCV, circleCV2,
          circleCV3, circleCV4, circleCV5, circleCV6, circleCV7, circleCV8, location1, location2,
          microphone, notification, overlay, phoneCV, readWrite, selectedIV, selectedIV2,
          selectedIV3, selectedIV4, selectedIV5, selectedIV6, selectedIV7, selectedIV8);
    }
    // id holds the value set just before the failed lookup. For instance, if location2 is absent,
    // the block exits with id equal to R.id.location2, the thirteen later ids are never checked,
    // and getResourceName turns it into a name of the form package:id/location2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is built on this path, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
