/*
 * Opens section 16 of customer "1"'s dashboard and checks that the referral screen shows the code
 * REF100001. It then checks that the copy button puts that code on the clipboard and that the
 * share button sends a message containing it.
 */
package com.DaldeRen.paymentsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;

import org.junit.Test;

/** The referral code screen of the drawer. */
public class ReferralCodeTest extends PaymentsAppTest {

    @Test
    public void referralCodeIsCopiedAndShared() throws Exception {
        ReferralCode screen = openSection(dashboardOf("1"), 16, ReferralCode.class);
        TextView code = screen.getView().findViewById(R.id.promotext);
        assertEquals("REF100001", code.getText().toString());

        screen.getView().findViewById(R.id.txtCopyto).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REF100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.getView().findViewById(R.id.btnShare).performClick();
        Intent chooser = nextIntent();
        // The share button starts a chooser, and the send intent it offers is carried in
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join with my code REF100001.", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
