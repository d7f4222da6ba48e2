/*
 * Binds the other_car_layout layout, whose LinearLayout root holds two TextViews, an ImageView and
 * a nested LinearLayout. inflate builds the tree and hands its root to bind. bind resolves the
 * four children in field order and constructs the binding only when none is null; otherwise it
 * throws with the name of the first missing id.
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

public final class OtherCarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carname;

  /**
   * A descendant LinearLayout found by id, distinct from the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout headerMsg;

  @NonNull
  public final TextView otherHeader;

  @NonNull
  public final ImageView othercarIcon;

  private OtherCarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView carname,
      @NonNull LinearLayout headerMsg, @NonNull TextView otherHeader,
      @NonNull ImageView othercarIcon) {
    this.rootView = rootView;
    this.carname = carname;
    this.headerMsg = headerMsg;
    this.otherHeader = otherHeader;
    this.othercarIcon = othercarIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherCarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Adding the view happens below, so bind gets
    // the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.other_car_layout, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherCarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id set to that lookup; for instance, a missing
    // other_header ends here after carname and header_msg were found.
    missingId: {
      id = R.id.carname;
      TextView carname = ViewBindings.findChildViewById(rootView, id);
      if (carname == null) {
        break missingId;
      }

      id = R.id.header_msg;
      LinearLayout headerMsg = ViewBindings.findChildViewById(rootView, id);
      if (headerMsg == null) {
        break missingId;
      }

      id = R.id.other_header;
      TextView otherHeader = ViewBindings.findChildViewById(rootView, id);
      if (otherHeader == null) {
        break missingId;
      }

      id = R.id.othercarIcon;
      ImageView othercarIcon = ViewBindings.findChildViewById(rootView, id);
      if (othercarIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new OtherCarLayoutBinding((LinearLayout) rootView, carname, headerMsg, otherHeader,
          othercarIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
