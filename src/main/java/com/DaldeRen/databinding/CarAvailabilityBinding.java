/*
 * Binds the car_availability layout, rooted at a LinearLayout, to eleven required child views
 * exposed as non-null public final fields. inflate creates the tree detached, optionally adds it
 * to a parent, and passes it to bind. bind can also be used on a tree inflated elsewhere. It
 * checks the ids one by one and builds the instance only if all are present; otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class CarAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView baseaddress;

  @NonNull
  public final TextView basename;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carname;

  @NonNull
  public final TextView detailheader;

  @NonNull
  public final LinearLayout headerMsg;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final LinearLayout otherCarTypeLayout;

  @NonNull
  public final LinearLayout slotdetail;

  /**
   * Only bind constructs instances, so every field is set once, to a view already checked for
   * null.
   */
  private CarAvailabilityBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertIcon,
      @NonNull TextView baseaddress, @NonNull TextView basename, @NonNull ImageView carIcon,
      @NonNull TextView carname, @NonNull TextView detailheader, @NonNull LinearLayout headerMsg,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrevious,
      @NonNull LinearLayout otherCarTypeLayout, @NonNull LinearLayout slotdetail) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.baseaddress = baseaddress;
    this.basename = basename;
    this.carIcon = carIcon;
    this.carname = carname;
    this.detailheader = detailheader;
    this.headerMsg = headerMsg;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.otherCarTypeLayout = otherCarTypeLayout;
    this.slotdetail = slotdetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, which is the same view bind received.
    return rootView;
  }

  @NonNull
  public static CarAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. With true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.car_availability, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out keeps the failing id. If header_msg is absent after six hits, the lookups for
    // img_next through slotdetail are skipped and the message names header_msg.
    missingId: {
      id = R.id.alertIcon;
      // findChildViewById searches below rootView, not rootView itself. It returns null when no
      // child matches or when rootView is not a ViewGroup.
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.baseaddress;
      TextView baseaddress = ViewBindings.findChildViewById(rootView, id);
      if (baseaddress == null) {
        break missingId;
      }

      id = R.id.basename;
      TextView basename = ViewBindings.findChildViewById(rootView, id);
      if (basename == null) {
        break missingId;
      }

      id = R.id.carIcon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.carname;
      TextView carname = ViewBindings.findChildViewById(rootView, id);
      if (carname == null) {
        break missingId;
      }

      id = R.id.detailheader;
      TextView detailheader = ViewBindings.findChildViewById(rootView, id);
      if (detailheader == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, so header_msg fills headerMsg.
      id = R.id.header_msg;
      LinearLayout headerMsg = ViewBindings.findChildViewById(rootView, id);
      if (headerMsg == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.other_car_type_layout;
      LinearLayout otherCarTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherCarTypeLayout == null) {
        break missingId;
      }

      id = R.id.slotdetail;
      LinearLayout slotdetail = ViewBindings.findChildViewById(rootView, id);
      if (slotdetail == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root's type. Another root type fails with
      // ClassCastException even though all lookups passed.
      return new CarAvailabilityBinding((LinearLayout) rootView, alertIcon, baseaddress, basename,
          carIcon, carname, detailheader, headerMsg, imgNext, imgPrevious, otherCarTypeLayout,
          slotdetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
