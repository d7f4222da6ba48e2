/*
 * Tests paying the first, unpaid invoice of customer 1 from the dashboard's invoice section: once
 * with the billing backend set to accept payments, once with it left declining. Both tests share
 * invoices(), which opens section 7 and waits for its two rows, and pay(), which taps Pay now,
 * confirms the question and returns the answer dialog. The assertions then check the dialog text,
 * and whether the first row shows the paid label or still the Pay now button.
 */
package com.DaldeRen.invoice;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Invoices: the unpaid one is paid through the billing service. */
public class InvoiceTest extends PaymentsAppTest {

    @Test
    public void invoiceIsPaidWhenTheBillingServicePays() throws Exception {
        RecyclerView list = invoices();
        // Payments are switched to succeed only after the list has loaded; the declining test
        // never sets this, and its payment is refused.
        backend.store().setPaymentsPaid(true);

        Dialog answer = pay(list, R.id.txtOk);
        assertEquals("Invoice n°10232 of €42.00 has been paid.", ((TextView) answer.findViewById(R.id.txtSuccessMsg)).getText().toString());
        answer.findViewById(R.id.txtOk).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.txtPaid).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnPayNow).getVisibility());
    }

    @Test
    public void invoiceStaysUnpaidWhenTheBillingServiceDeclines() throws Exception {
        RecyclerView list = invoices();

        Dialog answer = pay(list, R.id.txtErrorOk);
        assertEquals("Your payment was declined by the card issuer. Please try again or use another card.",
                ((TextView) answer.findViewById(R.id.txtMessage)).getText().toString());
        answer.findViewById(R.id.txtErrorOk).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btnPayNow).getVisibility());
    }

    /** The invoice list of the first customer: the unpaid invoice of February first. */
    private RecyclerView invoices() throws Exception {
        InvoiceFragment fragment = openSection(dashboardOf("1"), 7, InvoiceFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.invoiceList);
        // The adapter may still be null while the section loads, so the wait checks it before
        // counting the two rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Invoice n°10232", ((TextView) row(list, 0).findViewById(R.id.txtBooking)).getText().toString());
        return list;
    }

    /** Pay now on the first row, yes to the question; the dialog with the answer (its button's id). */
    private Dialog pay(RecyclerView list, int button) {
        row(list, 0).findViewById(R.id.btnPayNow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success and failure dialogs are told apart by their OK button ids, txtOk and
        // txtErrorOk; dialogWith looks the answer up by that id.
        return dialogWith(button);
    }
}
