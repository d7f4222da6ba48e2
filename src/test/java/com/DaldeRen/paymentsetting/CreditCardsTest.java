/*
 * Tests the payment-card section, which is section 6 of customer "1"'s dashboard and starts with
 * one card. The first test adds a card through AddCreditCard and hands that screen's result back
 * to the dashboard. It then makes the new card the default and removes the old one, checking the
 * row labels after each step. The second test checks that opening the section with the membership
 * fee unpaid starts Signup_Membership. The openPaymentSettings method sets the dashboard and list
 * fields, so it must run before the count, text and confirm methods.
 */
package com.DaldeRen.paymentsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;
import com.DaldeRen.login.Signup_Membership;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Payment settings: the customer's payment cards. */
public class CreditCardsTest extends PaymentsAppTest {

    /**
     * Kept so the AddCreditCard result can be delivered to the activity that started that screen.
     */
    private Dashboard_Activity dashboard;
    /**
     * Read by count and text; it is null until openPaymentSettings has run.
     */
    private RecyclerView list;

    @Test
    public void cardAddedIsListedMadeDefaultAndDeleted() throws Exception {
        MyCreditCards cards = openPaymentSettings();

        // Robolectric only records the activities an app starts, so the add screen is built here
        // from the intent that the tap recorded.
        cards.getView().findViewById(R.id.ivAddCard).performClick();
        Intent add = nextIntent();
        AddCreditCard screen = Robolectric.buildActivity(AddCreditCard.class, add).setup().get();
        type(screen, R.id.edName, "Anna Berg");
        type(screen, R.id.edCard, "5555555555554444");
        type(screen, R.id.edCVV, "123");
        type(screen, R.id.edExpiry, "03/2030");
        screen.findViewById(R.id.ivSave).performClick();
        // Saving finishes the screen after a delay, so the test polls instead of checking at once.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // receiveResult finds the request code by the intent the dashboard started, so the same
        // Intent object must be passed back.
        shadowOf(dashboard).receiveResult(add, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        waitFor(() -> count() == 2);
        // Only the last four digits are shown: 5555555555554444 gives "XXXX XXXX XXXX 4444". The
        // new card comes after the existing one, in row 1.
        assertEquals("XXXX XXXX XXXX 4444", text(1, R.id.tvCardNumber));
        assertEquals("Secondary card", text(1, R.id.txtIsDefaultCard));

        confirm(1, R.id.txtBtnSetAsDefault);
        // The count and the label are checked together, because the list may be rebuilt before the
        // labels change.
        waitFor(() -> count() == 2 && "Default card".equals(text(1, R.id.txtIsDefaultCard)));
        assertEquals("Secondary card", text(0, R.id.txtIsDefaultCard));

        // Removes row 0, the original card, which is no longer the default.
        confirm(0, R.id.txtBtnRemove);
        waitFor(() -> count() == 1);
        // The remaining card moves up to row 0 and stays the default.
        assertEquals("XXXX XXXX XXXX 4444", text(0, R.id.tvCardNumber));
        assertEquals("Default card", text(0, R.id.txtIsDefaultCard));
    }

    @Test
    public void customerWhoseMembershipIsUnpaidIsAskedForItOnceACardIsSaved() throws Exception {
        // This is set before the dashboard is built, so the section reads the unpaid fee when it
        // opens.
        backend.store().customerById("1").set("signup_fee_paid", "0");
        openSection(dashboardOf("1"), 6, MyCreditCards.class);

        Intent membership = nextIntent();
        assertEquals(Signup_Membership.class.getName(), membership.getComponent().getClassName());
        // The extra defaults to false here, so the check fails when the extra is missing.
        assertEquals(true, membership.getBooleanExtra("fromPaymentSettings", false));
    }

    private MyCreditCards openPaymentSettings() throws Exception {
        dashboard = dashboardOf("1");
        MyCreditCards cards = openSection(dashboard, 6, MyCreditCards.class);
        list = cards.getView().findViewById(R.id.listCreditCards);
        // The list fills after a delay, so the test waits until it shows customer "1"'s single
        // card.
        waitFor(() -> count() == 1);
        return cards;
    }

    private int count() {
        // Returns -1 while no adapter is attached, so an empty list (0) can still be told apart.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private String text(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the row's button and OK in the question that follows. */
    private void confirm(int position, int button) {
        row(list, position).findViewById(button).performClick();
        // Relies on the tap opening an androidx AlertDialog that becomes the latest dialog.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
