/*
 * Binds the row_past_trip layout, a LinearLayout row with an image, two layouts and a series of
 * text views, to typed fields. inflate builds the view tree and then calls bind, and bind can also
 * wrap a view the caller has already inflated. bind resolves all fifteen children in a fixed order
 * before calling the private constructor, so a returned binding always has every field set, and
 * the first child that cannot be found stops the process with an exception.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

public final class RowPastTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancelled is bound as a TextView and btnChatWithUs as a LinearLayout, so the layout must
   * use these classes, or subclasses of them, for these ids.
   */
  @NonNull
  public final TextView btnCancelled;

  @NonNull
  public final LinearLayout btnChatWithUs;

  @NonNull
  public final LinearLayout cancelLayout;

  /**
   * Typed as RoundImageview, so the view with this id must be an instance of that class, or bind
   * throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final RoundImageview imageView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBooking;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtEarnedCredit;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtGoCity;

  @NonNull
  public final TextView txtGoFar;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Private; instances come only from bind, which passes the root cast to LinearLayout together
   * with children that have already been checked for null.
   */
  private RowPastTripBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancelled,
      @NonNull LinearLayout btnChatWithUs, @NonNull LinearLayout cancelLayout,
      @NonNull RoundImageview imageView, @NonNull TextView txtAmount, @NonNull TextView txtBooking,
      @NonNull TextView txtCity, @NonNull TextView txtEarnedCredit, @NonNull TextView txtEndDate,
      @NonNull TextView txtEndTime, @NonNull TextView txtGoCity, @NonNull TextView txtGoFar,
      @NonNull TextView txtKm, @NonNull TextView txtStartDate, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.btnCancelled = btnCancelled;
    this.btnChatWithUs = btnChatWithUs;
    this.cancelLayout = cancelLayout;
    this.imageView = imageView;
    this.txtAmount = txtAmount;
    this.txtBooking = txtBooking;
    this.txtCity = txtCity;
    this.txtEarnedCredit = txtEarnedCredit;
    this.txtEndDate = txtEndDate;
    this.txtEndTime = txtEndTime;
    this.txtGoCity = txtGoCity;
    this.txtGoFar = txtGoFar;
    this.txtKm = txtKm;
    this.txtStartDate = txtStartDate;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPastTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root are not applied, and the row is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPastTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when there is one, only supplies layout params here; attaching happens below,
    // through addView, and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_past_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPastTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break carries the id of the first absent child. If txtKm is
    // missing, for example, the twelve views before it are found, id is R.id.txtKm, and
    // txtStartDate and txtStartTime are never looked up.
    missingId: {
      id = R.id.btnCancelled;
      TextView btnCancelled = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelled == null) {
        break missingId;
      }

      id = R.id.btnChatWithUs;
      LinearLayout btnChatWithUs = ViewBindings.findChildViewById(rootView, id);
      if (btnChatWithUs == null) {
        break missingId;
      }

      id = R.id.cancelLayout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundImageview imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBooking;
      TextView txtBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtBooking == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtEarnedCredit;
      TextView txtEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnedCredit == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtGoCity;
      TextView txtGoCity = ViewBindings.findChildViewById(rootView, id);
      if (txtGoCity == null) {
        break missingId;
      }

      id = R.id.txtGoFar;
      TextView txtGoFar = ViewBindings.findChildViewById(rootView, id);
      if (txtGoFar == null) {
        break missingId;
      }

      id = R.id.txtKm;
      TextView txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the root must be a LinearLayout, or
      // this cast throws.
      return new RowPastTripBinding((LinearLayout) rootView, btnCancelled, btnChatWithUs,
          cancelLayout, imageView, txtAmount, txtBooking, txtCity, txtEarnedCredit, txtEndDate,
          txtEndTime, txtGoCity, txtGoFar, txtKm, txtStartDate, txtStartTime);
    }
    // Runs only after a break, turning the recorded id into its resource name so that the message
    // identifies which view in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
