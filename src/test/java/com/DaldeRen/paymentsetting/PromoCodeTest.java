/*
 * Applies the code WELCOME10 twice for customer "2", from dashboard section 4 (the wallet),
 * through the "add credit" button and PromoCodeActivity. The first attempt shows a success dialog,
 * and pressing its OK button closes the screen. The second attempt shows a refusal and the screen
 * stays open. The wallet, opened again, must then show €10.00, the credit of a single application.
 * The apply method moves the clock forward before each tap, and the answer method waits for the
 * reply dialog and reads its text.
 */
package com.DaldeRen.paymentsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;
import com.DaldeRen.myWallet.MyWalletFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Promo codes, entered from the wallet's "add credit". */
public class PromoCodeTest extends PaymentsAppTest {

    @Test
    public void promoCodeIsAppliedOnceAndRefusedTheSecondTime() throws Exception {
        Dashboard_Activity dashboard = dashboardOf("2");
        MyWalletFragment wallet = openSection(dashboard, 4, MyWalletFragment.class);

        PromoCodeActivity first = apply(wallet, "WELCOME10");
        // Only this success message is trimmed before it is compared; the refusal in the second
        // attempt is compared exactly.
        assertEquals("Promo code applied. €10.00 credit has been added to your account.", answer().trim());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the success dialog is what finishes the first screen.
        waitFor(first::isFinishing);

        PromoCodeActivity second = apply(wallet, "WELCOME10");
        assertEquals("You have already used this code.", answer());
        // After a refusal the screen stays open, so the user can enter another code.
        assertFalse(second.isFinishing());

        // A wallet fragment is taken again, so the credit is read from a newly opened section.
        wallet = openSection(dashboard, 4, MyWalletFragment.class);
        TextView credit = wallet.getView().findViewById(R.id.txtCredit);
        // €10.00 rather than €20.00 shows that the second attempt added nothing.
        waitFor(() -> credit.getText().toString().equals("€10.00"));
    }

    private PromoCodeActivity apply(MyWalletFragment wallet, String code) {
        // A while after the last tap (a tap within a second of the one before is ignored).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The tap starts PromoCodeActivity, which next returns ready for typing.
        wallet.getView().findViewById(R.id.txtBtnAddCredit).performClick();
        PromoCodeActivity screen = next(PromoCodeActivity.class);
        ((EditText) screen.findViewById(R.id.edPromoCode)).setText(code);
        screen.findViewById(R.id.ivAddPromo).performClick();
        return screen;
    }

    /** The message of the answer the screen shows. */
    private String answer() {
        // The reply arrives after a delay, so the test waits until the latest dialog is an
        // AlertDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // android.R.id.message is the view that holds an AlertDialog's message text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
