/*
 * Runs a consent step in which the user must accept the terms before going on to password setup,
 * and may also opt in to communications. initView binds the views, wires the listeners and builds
 * one styled sentence: one range toggles the terms checkbox, and two others open a web page for
 * the terms or the privacy text. The checkbox listeners keep isCheckTerms and the static
 * marketing_agreed in step with the boxes. onClick reads isCheckTerms to either start the next
 * screen or show a snackbar, and a RESULT_OK coming back from that screen is passed on to this
 * screen's caller.
 */
package com.DaldeRen.New;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.webview_terms;

public class TermsAndConditionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives this activity instance and starts at "0" only when the class
     * loads. Each new screen sets it from the communications checkbox, whose listener then changes
     * it to "1" or "0".
     */
    public static String marketing_agreed = "0";

    /**
     * Container handed to showSnackbar when Confirm is refused.
     */
    LinearLayout snackbar_action;
    private ImageView ivBackbtn;
    private LinearLayout llTermsConditions,llIwantRecieveComunications;
    private CheckBox cbTermsConditions,cbIwantRecieveComunications;
    private TextView txtTermsConditions,btnConfirm;
    /**
     * Written only by the terms checkbox listener; Confirm reads it instead of asking the checkbox
     * directly.
     */
    private boolean isCheckTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        initView();
    }

    /**
     * Must run after setContentView, since every findViewById here depends on the inflated layout.
     */
    private void initView() {
        // Pads the root container by the system bar insets so content is not drawn under them.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        snackbar_action = findViewById(R.id.snackbar_action);

        ivBackbtn = findViewById(R.id.ivBackbtn);
        llTermsConditions = findViewById(R.id.llTermsConditions);
        llIwantRecieveComunications = findViewById(R.id.llIwantRecieveComunications);
        cbTermsConditions = findViewById(R.id.cbTermsConditions);
        cbIwantRecieveComunications = findViewById(R.id.cbIwantRecieveComunications);
        // Seeds the value from the layout's initial state, because the listener below fires only
        // on later changes; this overwrites anything left by an earlier instance.
        marketing_agreed = cbIwantRecieveComunications.isChecked() ? "1" : "0";
        txtTermsConditions = findViewById(R.id.txtTermsConditions);
        btnConfirm = findViewById(R.id.btnConfirm);

        ivBackbtn.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        llTermsConditions.setOnClickListener(this);
        llIwantRecieveComunications.setOnClickListener(this);

        // Alpha 1.0 or 0.3 only dims the button, which stays clickable; onClick makes the real
        // decision from isCheckTerms.
        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()){
                    isCheckTerms = true;
                    btnConfirm.setAlpha(1.0f);
                }else {
                    isCheckTerms = false;
                    btnConfirm.setAlpha(0.3f);
                }
            }
        });

        // Keeps the static flag as "1" or "0" for whatever reads it after this screen.
        cbIwantRecieveComunications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()){
                    marketing_agreed = "1";
                }else {
                    marketing_agreed = "0";
                }
            }
        });

        // Spans use fixed, end-exclusive character offsets into the string resource: 0..12 is the
        // toggle text, 13..25 (12 characters) the terms link, 28..42 (14 characters) the privacy
        // link. These offsets must match the resource text in every translation. A string shorter
        // than 42 characters makes setSpan throw IndexOutOfBoundsException, which this catch,
        // limited to Resources.NotFoundException, does not handle.
        try {
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(getString(R.string.i_accept_the_terms_and_conditions));
            // From API 28 a TypefaceSpan can carry a Typeface, so the bundled bold font is
            // applied; older versions fall back to a bold StyleSpan of the current font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface typefaceBold = Typeface.create(ResourcesCompat.getFont(this, R.font.montserrat_bold), Typeface.BOLD);
                textSpanBuilder.setSpan(new TypefaceSpan(typefaceBold), 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpanBuilder.setSpan(new TypefaceSpan(typefaceBold), 28, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                textSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 28, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Tapping the leading text flips the checkbox; setChecked fires its listener, so
            // isCheckTerms and the button alpha follow just as for a row tap.
            textSpanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(cbTermsConditions.isChecked()){
                        cbTermsConditions.setChecked(false);
                    }else {
                        cbTermsConditions.setChecked(true);
                    }
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removing the underline keeps the clickable range looking like ordinary
                    // sentence text.
                    ds.setUnderlineText(false);
                }
            }, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Gives the toggle range its own color, separate from the green used for the two
            // links.
            int textColor = getResources().getColor(R.color.black);
            textSpanBuilder.setSpan(new ForegroundColorSpan(textColor), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textSpanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(TermsAndConditionsActivity.this, webview_terms.class);
                    intent.putExtra("title", "Terms of Use");
                    // Prefers the URL stored in preferences; TextUtils.isEmpty treats null and ""
                    // alike, so either one selects the built-in default page. The preference is
                    // read twice, once to test it and once to use it.
                    intent.putExtra("url", TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(TermsAndConditionsActivity.this, CommonUtilities.pref_terms_url))
                            ? "https://www.app.example/terms-of-use/" : CommonUtilities.getSecurity_Preference(TermsAndConditionsActivity.this, CommonUtilities.pref_terms_url));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int textColorTermsColor = getResources().getColor(R.color.color_065F1F);
            textSpanBuilder.setSpan(new ForegroundColorSpan(textColorTermsColor), 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            textSpanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(TermsAndConditionsActivity.this, webview_terms.class);
                    intent.putExtra("title", "Privacy Policy");
                    // Same lookup as the terms link, using the privacy preference key and its own
                    // default page.
                    intent.putExtra("url", TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(TermsAndConditionsActivity.this, CommonUtilities.pref_privacy_policy_url))
                            ? "https://www.app.example/privacy-policy/" : CommonUtilities.getSecurity_Preference(TermsAndConditionsActivity.this, CommonUtilities.pref_privacy_policy_url));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 28, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int textColorPrivacyColor = getResources().getColor(R.color.color_065F1F);
            textSpanBuilder.setSpan(new ForegroundColorSpan(textColorPrivacyColor), 28, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtTermsConditions.setText(textSpanBuilder);
            // Without LinkMovementMethod, taps inside the TextView would not reach the
            // ClickableSpans; the transparent highlight hides the press highlight.
            txtTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
            txtTermsConditions.setHighlightColor(Color.TRANSPARENT);

        } catch (Resources.NotFoundException e) {
            // A missing resource leaves the sentence unstyled but lets the rest of setup continue.
            e.printStackTrace();
        }

        // FirebaseAnalytics screen event
        try {
            // Screen analytics are best effort; any exception is written to the app log and does
            // not stop screen setup.
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "login_terms_and_conditions");
            bundle.putString("screen_class", "/login/terms-and-conditions");
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "login");
            bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "login");
            CommonUtilities.trackAppsFirebaseScreenEvent(TermsAndConditionsActivity.this, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(TermsAndConditionsActivity.this, "TermsAndConditionsActivity firebaseScreen login_terms_and_conditions event Exception>>> " + e);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBackbtn:
                onBackPressed();
                break;
            case R.id.btnConfirm:

                // Confirm proceeds only while the terms box is checked; otherwise the user is told
                // to accept first.
                if (isCheckTerms) {
                    Intent intent = new Intent(TermsAndConditionsActivity.this, LogInEmailNewPasswordSetupActivity.class);
                    // Request code 100 is sent, but onActivityResult checks only resultCode.
                    startActivityForResult(intent, 100);
                } else {
                    CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_accept_the_terms_of_use_to_proceed_further));
                }

                break;
            // A tap anywhere on the row toggles the box, and setChecked triggers the same listener
            // as a direct tap.
            case R.id.llTermsConditions:
                if(cbTermsConditions.isChecked()){
                    cbTermsConditions.setChecked(false);
                }else {
                    cbTermsConditions.setChecked(true);
                }
                break;
            // Same toggle for the communications row, which updates marketing_agreed through its
            // listener.
            case R.id.llIwantRecieveComunications:
                if(cbIwantRecieveComunications.isChecked()){
                    cbIwantRecieveComunications.setChecked(false);
                }else {
                    cbIwantRecieveComunications.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancel, leaves this screen open so the user
        // can try again.
        if (resultCode == RESULT_OK) {
            // The result is set before closing so this screen's caller receives RESULT_OK when it
            // finishes.
            setResult(RESULT_OK);
            onBackPressed();
        }
    }
}
