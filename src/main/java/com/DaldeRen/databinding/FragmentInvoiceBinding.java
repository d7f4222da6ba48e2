/*
 * Binds the invoice fragment layout: a list, a divider view, a progress bar, a swipe refresh
 * container and two text views, all under a LinearLayout root. inflate loads the layout and passes
 * its root to bind, which looks up the six children by id in field order. Any child that cannot be
 * found ends binding with a NullPointerException naming its resource, so a returned binding has
 * all six fields set.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class FragmentInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView invoiceList;

  /**
   * Typed only as View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View layoutDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtMyInvoices;

  @NonNull
  public final AppCompatTextView txtNoData;

  private FragmentInvoiceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView invoiceList,
      @NonNull View layoutDivider, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtMyInvoices,
      @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.invoiceList = invoiceList;
    this.layoutDivider = layoutDivider;
    this.progressBar = progressBar;
    this.swiperefresh = swiperefresh;
    this.txtMyInvoices = txtMyInvoices;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceBinding bind(@NonNull View rootView) {
    // Remembers the id of the lookup in progress so a break out of the labeled block can report
    // it.
    int id;
    missingId: {
      id = R.id.invoiceList;
      RecyclerView invoiceList = ViewBindings.findChildViewById(rootView, id);
      if (invoiceList == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      // The SwipeRefreshLayout is searched for like the other children; lookups cover every
      // descendant of rootView, not just direct children, so nesting depth does not matter.
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtMyInvoices;
      TextView txtMyInvoices = ViewBindings.findChildViewById(rootView, id);
      if (txtMyInvoices == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed; rootView must be a LinearLayout or the
      // cast throws.
      return new FragmentInvoiceBinding((LinearLayout) rootView, invoiceList, layoutDivider,
          progressBar, swiperefresh, txtMyInvoices, txtNoData);
    }
    // If txt_no_data is the only absent id, the five earlier lookups pass, the sixth breaks, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
