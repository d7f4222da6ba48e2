/*
 * Shows the signed-in customer's invoices, fetched page by page from the "customer_invoices"
 * service, and lets the customer pay an invoice or open its PDF. Each page arrives as month
 * groups; these build up in list and are flattened into mListDetails, which backs the
 * InvoiceAdapter. Both onResume and swipe-to-refresh reset to page 1, and scrolling to the last
 * row asks for the next page. pageCount and flag are shared by the refresh, scroll and response
 * handlers, and they keep at most one load running at a time. Confirming a payment sends the
 * chosen invoice to "pay_invoice" and, once the success dialog is closed, updates that row through
 * the adapter.
 */
package com.DaldeRen.invoice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.InvoiceAdapter;
import com.DaldeRen.adapter.RecyclerViewClick;
import com.DaldeRen.adapter.RecyclerViewItemClickListener;
import com.DaldeRen.adapter.SectionedBaseAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CustomerInvoice;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.PayInvoice;
import com.DaldeRen.serverAccess.MCrypt;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceFragment extends Fragment {

    RecyclerView stickyList;
    View footer;
    SwipeRefreshLayout swipeRefreshLayout;
    private CustomerInvoice model;
    CustomerInvoice customerInvoice;
    /**
     * pageCount is the 1-based page last requested. threshold is how many rows from the end the
     * next-page load starts; at 0 it starts only when the very last row is visible.
     */
    int pageCount = 1, threshold = 0;
    Dialog dialog;
    Dashboard_Activity mActivity;
    private TextView txtNoRecords;
    /**
     * totalCount is the number of pages, worked out from the first page's response. flag is 1
     * while a request is running and 0 when idle, and the scroll handler only loads more when it
     * is 0.
     */
    int totalCount, flag = 0;
    ProgressBar progressBar;
    private InvoiceAdapter invoiceAdapter;
    /**
     * This is the flat row list the adapter shows. It is always rebuilt from the month groups in
     * list, so it must be cleared before each rebuild or rows repeat.
     */
    List<CustomerInvoice.response.InvoiceInfo.InvoiceDetail> mListDetails = new ArrayList<>();
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    private RecyclerViewClick mListener;
    /**
     * This holds the row position the customer confirmed for payment. It is read again only when
     * the success dialog's OK is tapped, to update that row.
     */
    private int selectedPositionInList = -1;

    RecyclerView.OnScrollListener onScrollListener;

    public InvoiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice, container, false);
        txtNoRecords = view.findViewById(R.id.txt_no_data);
        dialog = new Dialog(getActivity());

        stickyList = view.findViewById(R.id.invoiceList);
        // mActivity is set in onAttach, which runs before onCreateView, so it is already available
        // here.
        stickyList.setLayoutManager(new LinearLayoutManager(mActivity));
        stickyList.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        customerInvoice = new CustomerInvoice();
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh throws away every loaded page and starts again from page 1. Setting
                // flag to 1 stops the scroll handler from asking for page 2 while page 1 is still
                // loading.
                pageCount = 1;
                flag = 1;
                list.clear();
                stickyList.setAdapter(null);
                mListDetails.clear();
                if (CommonUtilities.isConnectingToInternet(getActivity())) {
                    // The swipe spinner already shows progress, so the blocking loader in
                    // callInvoices is skipped.
                    setShowLoader = false;
                    callInvoices(pageCount);
                } else {
                    // With no connection no request starts, so flag goes back to idle and the
                    // spinner is stopped here, because no response will arrive to do it.
                    flag = 0;
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                }
                // The list stays disabled until page 1 has been shown; the page-1 success path
                // enables it again.
                stickyList.setEnabled(false);
            }
        });

        stickyList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // No paging happens during a refresh, because the refresh is already replacing the
                // contents.
                if (!swipeRefreshLayout.isRefreshing()) {
                    // Example: with 20 rows and threshold 0, the next page is asked for once the
                    // row at index 19 is visible.
                    if (((LinearLayoutManager) stickyList.getLayoutManager()).findLastVisibleItemPosition() >= mListDetails.size() - 1 - threshold) {
                        //you have reached to the bottom of your recycler view
                        if (totalCount > pageCount && flag == 0) {
                            if (CommonUtilities.isConnectingToInternet(getActivity())) {
                                // pageCount moves forward before the call so the response can
                                // match its own page number against it. A failed load moves it
                                // back.
                                pageCount++;
                                flag = 1;
                                progressBar.setVisibility(View.VISIBLE);
                                callInvoices(pageCount);
                            } else {
                                CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        setHasOptionsMenu(true);

        mListener = new RecyclerViewClick() {
            @Override
            public void onClick(View v, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.app_icon);
                builder.setMessage(getString(R.string.are_you_sure_you_want_to_pay_this_invoice));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The position is stored before the request because the pay response
                        // arrives later and only then uses it to update the row.
                        selectedPositionInList = position;

                        if (CommonUtilities.isConnectingToInternet(mActivity)) {
                            try {
                                // The invoice id is read from the flat list at the clicked
                                // position, which matches the adapter's row order.
                                callPayNow(mListDetails.get(position).invoice_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                        }

                        dialog.cancel();
                    }
                });

                builder.setNegativeButton(getString(R.string.no), null);

                AlertDialog alertDialog = builder.create();
                // Showing a dialog on a finishing activity can fail, so the confirmation is
                // skipped in that case.
                if (!mActivity.isFinishing()) {
                    alertDialog.show();
                }
            }
        };

        mRecyclerViewItemClickListener = new RecyclerViewItemClickListener() {
            @Override
            public void onClick(Object object, int position, String TAG) {
                // Tapping a row, rather than its pay button, opens that invoice's URL.
                try {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    // The invoice URL is opened as a PDF.
                    // ActivityNotFoundException is raised when no installed app can view PDFs.
                    target.setDataAndType(Uri.parse(mListDetails.get(position).invoice_url), "application/pdf");

                    startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mActivity, R.string.str_no_pdf_viewer, Toast.LENGTH_LONG).show();
                }
            }
        };

        return view;
    }

    /**
     * These are the month groups gathered over every loaded page, in server order. When a page
     * continues the last month, that last group is replaced by a merged one.
     */
    ArrayList<CustomerInvoice.response.InvoiceInfo> list = new ArrayList<>();

    /**
     * This appends every detail of every month group in page 1 to the flat list and attaches a new
     * adapter over it. Later pages do not call this; they refill the same list and notify the
     * adapter.
     */
    private void setInvoices(CustomerInvoice model) {

        for (int i = 0; i < model.response.invoices_info.size(); i++) {
            mListDetails.addAll(model.response.invoices_info.get(i).invoice_details);
        }

        Log.e("Invoice", "Size: " + mListDetails.size());

        invoiceAdapter = new InvoiceAdapter(mListDetails, mActivity, mListener, mRecyclerViewItemClickListener);
        stickyList.setAdapter(invoiceAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The logout action is hidden while this fragment is shown.
        MenuItem item = menu.findItem(R.id.action_logout);
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from page 1, for example after coming back from the PDF viewer or
        // the payment flow. The state is reset the same way as on a swipe refresh.
        if (CommonUtilities.isConnectingToInternet(mActivity)) {
            pageCount = 1;
            flag = 1;
            list.clear();
            stickyList.setAdapter(null);
            mListDetails.clear();
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
            callInvoices(pageCount);
        } else
            CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
    }

    /**
     * This decides whether the blocking loader appears for a page-1 load. Swipe refresh sets it to
     * false.
     */
    boolean setShowLoader = true;

    private void callInvoices(int pageNo) {
        Map<String, String> params = new HashMap<>();

        // The customer id comes from stored preferences. The page number goes under the key name
        // kept in CommonUtilities.
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        params.put(CommonUtilities.key_page_no, String.valueOf(pageNo));

        // Only page 1 shows the blocking loader; later pages use the small progress bar set by the
        // scroll handler.
        if (pageNo == 1 && setShowLoader) {
            if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
                dialog.show();
            }
        }

        ServerCall.getResponse(mActivity, "customer_invoices", params, false, new ServerCall.VolleyCallback() {

            @Override
            public void onSuccess(String result) {
                // A response for a page other than the current one is stale and is ignored.
                if (pageNo != pageCount) {
                    return;
                }
                flag = 0;
                customerInvoice = new Gson().fromJson(result, CustomerInvoice.class);
                // The state check only runs when Gson parsed a non-null object. Any other status
                // takes the failure branch below.
                if (customerInvoice != null && customerInvoice.response.status.equals("Success")) {
                    try {
                        // Dismissing can throw if the loader's window is already gone. Both
                        // exception types are caught so the response handling still goes on.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    //for fetching the first page of invoice data
                    if (pageCount == 1) {
                        // Example: total_count 45 with limit 20 gives ceil(2.25), which is 3
                        // pages.
                        totalCount = (int) Math.ceil(Double.parseDouble(customerInvoice.response.total_count) / Double.parseDouble(customerInvoice.response.limit));

                        Gson gson = new Gson();
                        model = customerInvoice;
                        list.addAll(model.response.invoices_info);
                        String json = gson.toJson(model);

                        // The whole first page is stored as JSON under "invoice_detail". Later
                        // pages overwrite it with the merged model.
                        CommonUtilities.setPreference(mActivity, "invoice_detail", json);

                        setInvoices(model);
                        swipeRefreshLayout.setRefreshing(false);
                        stickyList.setEnabled(true);

                        Log.e("Invoice", "onSuccess: " + json);
                    } else {  //load next pagination data

                        // When a page begins in the same month that the previous page ended with,
                        // the two are joined into one group. Example: the last group "March" has 3
                        // invoices and the new first group "March" has 2, so one "March" group
                        // with 5 invoices replaces the old group and is then added back.
                        if (list.size() > 0 && list.get(list.size() - 1).month.equals(customerInvoice.response.invoices_info.get(0).month)) {
                            ArrayList<CustomerInvoice.response.InvoiceInfo.InvoiceDetail> mList = new ArrayList<>();
                            mList.addAll(list.get(list.size() - 1).invoice_details);
                            mList.addAll(customerInvoice.response.invoices_info.get(0).invoice_details);
                            list.remove(list.get(list.size() - 1));

                            // The merged details replace the new group's own list, so the addAll
                            // below puts one combined month back at the end.
                            customerInvoice.response.invoices_info.get(0).invoice_details = mList;
                        }

                        progressBar.setVisibility(View.GONE);
                        list.addAll(customerInvoice.response.invoices_info);
                        // model now points at the whole gathered group list, so the cached JSON
                        // covers every page loaded so far.
                        model.response.invoices_info = list;
                        Gson gson = new Gson();
                        String json = gson.toJson(model);
                        CommonUtilities.setPreference(mActivity, "invoice_detail", json);

                        // The flat list is rebuilt from scratch and not appended to, because a
                        // merge may have changed the last group's contents.
                        mListDetails.clear();
                        for (int i = 0; i < list.size(); i++) {
                            mListDetails.addAll(list.get(i).invoice_details);
                        }

                        // The adapter was built over mListDetails in setInvoices, so it is notified
                        // rather than replaced. This keeps the scroll position during paging.
                        invoiceAdapter.notifyDataSetChanged();
                    }
                } else {
                    try {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    progressBar.setVisibility(View.GONE);

                    // A failed page 1 leaves nothing to show. A failed later page moves pageCount
                    // back so the next scroll asks for the same page again.
                    if (pageCount == 1) {
                        stickyList.setAdapter(null);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        pageCount--;
                    }
                }

                // Whether rows or the empty-state text is shown depends on the gathered groups,
                // not on this page alone.
                if (list.size() > 0) {
                    stickyList.setVisibility(View.VISIBLE);
                    txtNoRecords.setVisibility(View.GONE);
                } else {
                    stickyList.setVisibility(View.GONE);
                    txtNoRecords.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String result) {
                // Stale errors are ignored for the same reason as stale successes, so they cannot
                // change the current page's state.
                if (pageNo != pageCount) {
                    return;
                }
                flag = 0;
                // pageCount goes back only above 1; after a page-1 failure the count stays at 1
                // for the next reload.
                if (pageCount > 1) {
                    pageCount--;
                }
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The visibility update is in finally so it runs even if dismissing the loader
                    // throws.
                    if (list.size() > 0) {
                        stickyList.setVisibility(View.VISIBLE);
                        txtNoRecords.setVisibility(View.GONE);
                    } else {
                        stickyList.setVisibility(View.GONE);
                        txtNoRecords.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //for pay now of specific invoice_id
    private void callPayNow(String invoice_id) throws Exception {
        // The blocking loader covers the payment request and is dismissed in both callbacks.
        if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
            dialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        // The invoice id is passed through MCrypt.encryptStringRSA before it is sent. Any
        // exception it throws reaches the caller, which catches it.
        params.put("invoice_id", MCrypt.encryptStringRSA(invoice_id));

        ServerCall.getResponse(mActivity, "pay_invoice", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                PayInvoice model = new Gson().fromJson(result, PayInvoice.class);

                // Both outcomes show a non-cancelable dialog with the server's msg, built on a
                // custom layout with a transparent window background. Only success changes the
                // list.
                if (model.response.status.equals("Success")) {
                    final View customLayout = mActivity.getLayoutInflater().inflate(R.layout.layout_success_dialog, null);
                    TextView txtSuccessMsg = customLayout.findViewById(R.id.txtSuccessMsg);
                    TextView txtOk = customLayout.findViewById(R.id.txtOk);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setCancelable(false);

                    final AlertDialog alert = builder.create();
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alert.setView(customLayout);

                    txtSuccessMsg.setText(model.response.msg);

                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                            // The row is updated only after the customer closes the success
                            // dialog, using the position stored when payment was confirmed.
                            invoiceAdapter.modifyAdapter(selectedPositionInList);
                        }
                    });

                    alert.show();
                } else {
                    final View customLayout = mActivity.getLayoutInflater().inflate(R.layout.layout_error_dialog, null);
                    TextView txtMessage = customLayout.findViewById(R.id.txtMessage);
                    TextView txtMessageFailed = customLayout.findViewById(R.id.txtMessageFailed);
                    TextView txtErrorOk = customLayout.findViewById(R.id.txtErrorOk);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setCancelable(false);

                    final AlertDialog alert = builder.create();
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alert.setView(customLayout);

                    txtMessage.setText(model.response.msg);

                    txtErrorOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The failure dialog only closes; the list is left as it is.
                            alert.dismiss();
                        }
                    });

                    alert.show();
                }
            }

            @Override
            public void onError(String result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The fragment relies on its host being Dashboard_Activity. The cast throws for any other
        // Activity.
        if (context instanceof Activity) {
            mActivity = (Dashboard_Activity) context;
        }
    }

    /**
     * This adapter shows the month groups as sections, one per invoices_info entry, with their
     * invoice details as rows. It reads straight from the model it is given.
     */
    public class SectionAdapter extends SectionedBaseAdapter {
        CustomerInvoice model;

        SectionAdapter(CustomerInvoice model) {
            this.model = model;

            Log.e("Invoice", "This.onSuccess: " + new Gson().toJson(this.model));
        }


        @Override
        public Object getItem(int section, int position) {
            return null;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public int getSectionCount() {
            return model.response.invoices_info.size();
        }

        @Override
        public int getCountForSection(int section) {
            return model.response.invoices_info.get(section).invoice_details.size();
        }

        @Override
        public View getItemView(final int currentSection, final int currentPosition, View convertView, ViewGroup parent) {
            // A row is inflated, wired and filled only when no recycled view is passed in. A
            // recycled view is returned as it is.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                view = inflater.inflate(R.layout.row_invoice, parent, false);

                TextView txtBooking = view.findViewById(R.id.txtBooking);
                TextView txtAmount = view.findViewById(R.id.txtAmount);
                TextView btnPayNow = view.findViewById(R.id.btnPayNow);
                TextView txtDate = view.findViewById(R.id.txtDate);
                TextView txtInvoiceStatus = view.findViewById(R.id.txtInvoiceStatus);

                btnPayNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The section and position are captured at bind time, and the invoice id
                        // is read when the button is tapped.
                        final String selectedInvoiceId = model.response.invoices_info.get(currentSection).invoice_details.get(currentPosition).invoice_id;

                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.mipmap.app_icon);
                        builder.setMessage(getString(R.string.are_you_sure_you_want_to_pay_this_invoice));
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                if (CommonUtilities.isConnectingToInternet(mActivity)) {
                                    try {
                                        callPayNow(selectedInvoiceId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                                }

                                dialog.cancel();
                            }
                        });

                        builder.setNegativeButton(getString(R.string.no), null);

                        AlertDialog alertDialog = builder.create();
                        if (!mActivity.isFinishing()) {
                            alertDialog.show();
                        }
                    }
                });

                // The row title is the invoice id with the "Invoice n°" prefix.
                txtBooking.setText("Invoice n°" + model.response.invoices_info.get(currentSection).invoice_details.get(currentPosition).invoice_id);
                // The amount string is parsed as HTML, so markup or entities in it are shown as
                // formatted text.
                txtAmount.setText(Html.fromHtml(model.response.invoices_info.get(currentSection).invoice_details.get(currentPosition).total_invoice_amount, Html.FROM_HTML_MODE_LEGACY));
                txtInvoiceStatus.setText(model.response.invoices_info.get(currentSection).invoice_details.get(currentPosition).invoice_status);
                txtDate.setText(model.response.invoices_info.get(currentSection).invoice_details.get(currentPosition).created_datetime);

                // Only a pay_now value of "1" shows the button. INVISIBLE still keeps the button's
                // space in the row.
                if (model.response.invoices_info.get(currentSection).invoice_details.get(currentPosition).pay_now.equals("1")) {
                    btnPayNow.setVisibility(View.VISIBLE);
                } else {
                    btnPayNow.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            LinearLayout layout = null;
            // A recycled header view is reused; otherwise a new header layout is inflated.
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflator.inflate(R.layout.row_trip_header, parent, false);
            } else {
                layout = (LinearLayout) convertView;
            }

            // With at least one section, the header's llHeader view is hidden and txtHeader is set
            // to that section's month.
            if (model.response.invoices_info.size() != 0) {
                layout.findViewById(R.id.llHeader).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.txtHeader)).setText(model.response.invoices_info.get(section).month);
            }

            return layout;
        }
    }
}
