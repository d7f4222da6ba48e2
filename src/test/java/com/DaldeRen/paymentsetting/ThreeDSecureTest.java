/*
 * Adds the card 4000000000003220 from the wallet's "My Cards" list, which starts with one card.
 * Saving opens the issuer's page in webview_terms. The test downloads that page over HTTP and
 * finds the link whose address ends in "confirm". It follows that link's redirects and reports the
 * final address to the page's WebViewClient, which must then finish the page. Each result is
 * passed back by hand: the page's result to AddCreditCard, then AddCreditCard's result to the card
 * list, which must then have two rows.
 */
package com.DaldeRen.paymentsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.myWallet.MyWalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A card whose issuer asks for 3-D Secure, added from the wallet's "My Cards". */
public class ThreeDSecureTest extends PaymentsAppTest {

    @Test
    public void cardIsSavedOnceConfirmedOnTheIssuersPage() throws Exception {
        MyWalletFragment wallet = openSection(dashboardOf("1"), 4, MyWalletFragment.class);
        // tap picks the wallet row whose label is the mycard string.
        tap(wallet.getView().findViewById(R.id.walletRecyclerview), app.getString(R.string.mycard));
        MyCreditCardsActivity cards = next(MyCreditCardsActivity.class);
        RecyclerView list = cards.findViewById(R.id.listCreditCards);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        cards.findViewById(R.id.ivAddCard).performClick();
        Intent add = nextIntent();
        AddCreditCard screen = Robolectric.buildActivity(AddCreditCard.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.edName)).setText("Anna Berg");
        ((EditText) screen.findViewById(R.id.edCard)).setText("4000000000003220");
        ((EditText) screen.findViewById(R.id.edCVV)).setText("321");
        ((EditText) screen.findViewById(R.id.edExpiry)).setText("11/2031");
        screen.findViewById(R.id.ivSave).performClick();

        // Saving this card does not finish the screen; it starts the issuer's page instead.
        Intent issuer = nextIntent();
        webview_terms page = Robolectric.buildActivity(webview_terms.class, issuer).setup().get();
        WebView web = page.findViewById(R.id.activity_main_webview);
        // The holder taps Confirm on the issuer's page, which leads back to the service.
        String html = get(shadowOf(web).getLastLoadedUrl());
        // Captures the quoted href value that ends in "confirm".
        Matcher confirm = Pattern.compile("href=\"([^\"]*confirm)\"").matcher(html);
        assertTrue(confirm.find());
        // Resolving against the loaded page's address makes a relative href work too.
        String end = landing(new URL(new URL(shadowOf(web).getLastLoadedUrl()), confirm.group(1)));
        // Robolectric's WebView does not load pages, so the client's callback is called directly
        // with the address the link ends at.
        shadowOf(web).getWebViewClient().onPageStarted(web, end, null);
        assertTrue(page.isFinishing());

        // The page's result goes to AddCreditCard, which started it.
        shadowOf(screen).receiveResult(issuer, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        waitFor(screen::isFinishing);
        // The card list receives AddCreditCard's own result code and data, which are not fixed to
        // RESULT_OK.
        shadowOf(cards).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The new card is shown by its last four digits, 3220.
        assertEquals("XXXX XXXX XXXX 3220", ((TextView) row(list, 1).findViewById(R.id.tvCardNumber)).getText().toString());
    }

    private static String get(String url) throws Exception {
        // try-with-resources closes the stream once the whole body has been read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The address a link ends at, after the redirects it leads through. */
    private static String landing(URL link) throws Exception {
        // HttpURLConnection follows redirects by default, except those that change the protocol.
        HttpURLConnection c = (HttpURLConnection) link.openConnection();
        // Reading the body makes the request and its redirects happen; the stream is closed at
        // once because only the address matters.
        c.getInputStream().close();
        // After connecting, getURL gives the address the redirects ended at.
        return c.getURL().toString();
    }
}
