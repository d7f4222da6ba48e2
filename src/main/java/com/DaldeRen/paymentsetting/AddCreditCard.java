/*
 * Collects a payment card's details in a form, either typed or filled in by a card-scanner
 * activity, then validates them and uploads them to the server in a background task. Four text
 * watchers keep the save button disabled until name, number, CVV and expiry are all non-empty, and
 * a fifth groups the card number in blocks of four. Save runs checkValidation, which settles
 * txtcardNumber through flag, derives card_type and str_card_name from the leading digits, copies
 * the other fields and starts UploadCreditCard. On success the server may ask for a browser
 * redirect whose outcome returns through onActivityResult; both success paths end in
 * callSuccessEvent, which logs analytics, posts a CreditCardEvents, sets RESULT_OK and finishes.
 */
package com.DaldeRen.paymentsetting;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.DaldeRen.New.CreditCardEvents;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.CreditCardResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.braze.models.outgoing.BrazeProperties;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import lens24.intent.Card;
import lens24.intent.ScanCardIntent;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields below are written on the UI thread by setCard, checkValidation and isValidCardType,
 * then read by UploadCreditCard.doInBackground on a worker thread, so they must all be set before
 * execute() is called.
 */
public class AddCreditCard extends AppCompatActivity implements View.OnClickListener {
    EditText edName, edCard, edCVV, edExpiry, edCardName;
    TextView txtSave,lorem_ipsum_addcard;
    CardView ivSave;
    Dialog dialog;
    CreditCardResponse creditCardResponse;
    Activity act;
    /**
     * Holds the number that is validated and uploaded; it may still hold group spaces until
     * checkValidation strips them after the checks pass.
     */
    String txtcardNumber = "";
    String txtexpiry = "";
    String txtcvv = "";
    ImageView ivSelectDefault;
    ConstraintLayout ivScanCard, layoutSelectDefault;
    View snackbar_action;

    /**
     * Captured once when the activity is created; pickExpiry uses it as the earliest date the
     * picker accepts.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Starts at the current date and moves to a scanned expiry or a picked date, so the picker
     * reopens on the last chosen value.
     */
    Calendar selectedExpiry = Calendar.getInstance();

    String customer_id = "";
    String card_number = "";
    String expiry = "";
    String card_holder_name = "";
    String cvv = "";
    /**
     * Set in onCreate to the String form of the unselected radio icon's resource id; onClick
     * compares the icon's current tag against it to decide which way to toggle.
     */
    String isDefault;
    /**
     * Sent to the server as "1" when the default toggle is selected and "0" otherwise; only the
     * layoutSelectDefault click changes it.
     */
    String Default = "0";
    String card_type = "";
    private static final int MY_SCAN_REQUEST_CODE = 0;
    /**
     * Request code for the legacy startActivityForResult call that opens the redirect page;
     * onActivityResult ignores every other code.
     */
    private static final int OPAYO_REQUEST_CODE = 1;
    /**
     * Registered in onCreate, since the activity result API requires registration before the
     * activity is started; onScanPress launches the scanner through it.
     */
    private ActivityResultLauncher<Intent> startActivityIntent;
    String str_card_name = "";
    /**
     * 0 means the number is read from edCard at validation time. setCard sets it to 1, so the
     * scanned digits are uploaded as scanned; checkValidation sets it back to 0 once edCard no
     * longer shows them, so an edited number is read and length-checked.
     */
    int flag = 0;

  private long mLastClickTime = 0; // Last click time in milliseconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcredit_settings);
        // Apply edge-to-edge insets on all sides
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaraddcard);
        setSupportActionBar(toolbar);
        // The later setDisplayHomeAsUpEnabled(true) inside the null check is the one that takes
        // effect, together with the custom back arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        dialog = new Dialog(this);
        act = this;
        snackbar_action = findViewById(R.id.snackbar_action8);

        startActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A successful scan hands the parsed card and optional image to setCard,
                        // which fills the form fields.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            Card card = result.getData().getParcelableExtra("RESULT_CARD_DATA");
                            Bitmap bitmap = result.getData().getParcelableExtra("RESULT_CARD_IMAGE");
                            setCard(card, bitmap);
                        } else if (result.getResultCode() == 1) {
                            int reason = 0;
                            if (result.getData() != null) {
                                reason = result.getData().getIntExtra("RESULT_CANCEL_REASON", 0);
                            }
                            if (reason == 1) {
                                CommonUtilities.log("Card scan canceled by user");
                            } else if (reason == 2) {
                                CommonUtilities.log("Manual input selected");
                            }
                            CommonUtilities.showNavigationBar(act);
                        }
                    }
                }
        );
        edName = (EditText) findViewById(R.id.edName);
        edCard = (EditText) findViewById(R.id.edCard);
        edCVV = (EditText) findViewById(R.id.edCVV);
        edExpiry = (EditText) findViewById(R.id.edExpiry);
        edCardName = (EditText) findViewById(R.id.edCardName);
        txtSave = (TextView) findViewById(R.id.txtSave);
        lorem_ipsum_addcard = (TextView) findViewById(R.id.lorem_ipsum_addcard);
        ivSave = (CardView) findViewById(R.id.ivSave);
        ivScanCard = (ConstraintLayout) findViewById(R.id.ivScanCard);
        ivSelectDefault = (ImageView) findViewById(R.id.ivSelectDefault);
        layoutSelectDefault = (ConstraintLayout) findViewById(R.id.layoutSelectDefault);
        // The tag holds an int resource id, while isDefault keeps its String form, which is why
        // onClick compares String.valueOf(tag) rather than the raw tag.
        ivSelectDefault.setTag(R.mipmap.insurance_radio_button);
        ivSelectDefault.setImageResource(R.mipmap.insurance_radio_button);
        isDefault = ivSelectDefault.getTag().toString();


        // Each of the four watchers repeats the same check over all four fields, because editing
        // any one field can flip the button between the disabled pale colours and the enabled lime
        // ones.
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edName.getText().toString().equals("") || edCard.getText().toString().equals("") || edCVV.getText().toString().equals("") || edExpiry.getText().toString().equals("")) {
                    ivSave.setEnabled(false);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.color_D6F1BF));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.color_82AF8F));
                } else {
                    ivSave.setEnabled(true);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.lime));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edName.getText().toString().equals("") || edCard.getText().toString().equals("") || edCVV.getText().toString().equals("") || edExpiry.getText().toString().equals("")) {
                    ivSave.setEnabled(false);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.color_D6F1BF));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.color_82AF8F));
                } else {
                    ivSave.setEnabled(true);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.lime));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.black));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edCVV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edName.getText().toString().equals("") || edCard.getText().toString().equals("") || edCVV.getText().toString().equals("") || edExpiry.getText().toString().equals("")) {
                    ivSave.setEnabled(false);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.color_D6F1BF));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.color_82AF8F));
                } else {
                    ivSave.setEnabled(true);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.lime));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.black));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edExpiry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edName.getText().toString().equals("") || edCard.getText().toString().equals("") || edCVV.getText().toString().equals("") || edExpiry.getText().toString().equals("")) {
                    ivSave.setEnabled(false);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.color_D6F1BF));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.color_82AF8F));
                } else {
                    ivSave.setEnabled(true);
                    ivSave.setCardBackgroundColor(ContextCompat.getColor(act,R.color.lime));
                    txtSave.setTextColor(ContextCompat.getColor(act,R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setFont();
        // Starts disabled because the watchers only run once text changes, so an untouched form
        // would otherwise leave the button enabled.
        ivSave.setEnabled(false);
        edExpiry.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivScanCard.setOnClickListener(this);
        layoutSelectDefault.setOnClickListener(this);

        // Added after the enable watcher, so on each edCard edit the enable check runs before the
        // grouping; edits made by the grouping watcher fire both watchers again.
        edCard.addTextChangedListener(new FourDigitCardFormatWatcher());
        CommonUtilities.hideSoftKeyboard(act);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // The menu is inflated only to give the toolbar a menu; hiding group 0 keeps its items out
        // of view, and Up is handled in onOptionsItemSelected.
        menu.setGroupVisible(0, false);
		
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    // Method to handle the scanned card data
    private void setCard(Card card, Bitmap bitmap) {
        CommonUtilities.isPermissionGranted = true;
        CommonUtilities.showNavigationBar(act);

        if (card != null && card.getCardNumber() != null && !card.getCardNumber().isEmpty()) {
            txtcardNumber = card.getCardNumber().replaceAll("\\s+", ""); // Remove all whitespace
            flag = 1;
            edCard.setText(txtcardNumber);
        }
        // Expiration Date
        if (card != null && card.getExpirationDate() != null && !card.getExpirationDate().isEmpty()) {
            txtexpiry = card.getExpirationDate();
            edExpiry.setText(txtexpiry);
            // Parse MM/YY into a Calendar
            String[] parts = txtexpiry.split("/");
            // A scanned "08/27" splits into month 8 and year 27, which becomes 2027 and is stored
            // as Calendar month 7, day 1; a value that is not two parts or not numeric leaves
            // selectedExpiry unchanged, while edExpiry still shows the scanned text.
            if (parts.length == 2) {
                try {
                    int expMonth = Integer.parseInt(parts[0]);
                    int expYear = Integer.parseInt(parts[1]);
                    if (expYear < 100) {
                        expYear += 2000;
                    }
                    selectedExpiry.set(Calendar.YEAR, expYear);
                    selectedExpiry.set(Calendar.MONTH, expMonth - 1);
                    selectedExpiry.set(Calendar.DAY_OF_MONTH, 1);
                } catch (Exception ex) {
                    CommonUtilities.log("Error parsing expiry: " + ex);
                }
            }
        }
        // Card Holder Name
        if (card != null && card.getCardHolderName() != null && !card.getCardHolderName().isEmpty()) {
            edName.setText(card.getCardHolderName());
        }

        // Card Image (Bitmap)
        if (bitmap != null) {
            CommonUtilities.log("Card image captured");
        }
    }

    /**
     * One timestamp covers all click targets, so a tap on any view within 1000 ms of the previous
     * accepted tap is dropped, even if it is on a different view.
     */
    @Override
    public void onClick(View v) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.ivSave:
                checkValidation();
                break;
            case R.id.edExpiry:
                pickExpiry();
                break;
            case R.id.ivScanCard:
                onScanPress(v);
                break;
            case R.id.layoutSelectDefault:
                // Compares against the unselected icon's id: a match switches to the selected icon
                // and Default "1", otherwise it switches back to "0".
                if (String.valueOf(ivSelectDefault.getTag()).equals(isDefault)) {
                    ivSelectDefault.setImageResource(R.mipmap.insurance_radio_button_verify);
                    ivSelectDefault.setTag(R.mipmap.insurance_radio_button_verify);
                    Default = "1";
                } else {
                    ivSelectDefault.setImageResource(R.mipmap.insurance_radio_button);
                    ivSelectDefault.setTag(R.mipmap.insurance_radio_button);
                    Default = "0";
                }
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, each failure showing
     * its own snackbar; isValidCardType must follow checkcardNumber, because it takes substrings
     * of txtcardNumber that the length check has already measured.
     */
    public void checkValidation() {

         // A scanned number is kept only while edCard still shows it; an edited one is re-read.
         if (flag == 1 && !edCard.getText().toString().replace(" ", "").equals(txtcardNumber))
             flag = 0;
         // A typed number is taken as shown, group spaces included; checkcardNumber's 16-character
         // minimum therefore counts those spaces, so a grouped 16-digit entry is 19 characters
         // long.
         if (flag == 0) {
            txtcardNumber = edCard.getText().toString();
         }
        if (!checkUserName())
            return;
        if (!checkcardNumber())
            return;
         if (!isValidCardType())
            return;
        if (!checkCvv())
            return;
        if (!checkExpiry())
            return;
        if (!checkCardName())
            return;
        // Spaces are removed only after validation, so the server receives digits only, for
        // example "4111 1111 1111 1111" becomes "4111111111111111".
        txtcardNumber = txtcardNumber.replace(" ", "");
        expiry = edExpiry.getText().toString();
        card_holder_name = edName.getText().toString();
        cvv = edCVV.getText().toString();

        // With no connection an alert is shown and no upload starts; the field values copied above
        // stay in place for the next attempt.
        if (CommonUtilities.isConnectingToInternet(act)) {
            new UploadCreditCard().execute();
        } else {

            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }
    }

    /**
     * Hides the navigation bar for the scanner screen; the launcher callback restores it on cancel
     * and setCard restores it after a successful scan.
     */
    public void onScanPress(View v) {
        CommonUtilities.hideNavigationBar(act);
        CommonUtilities.isPermissionGranted = true;
        Intent scanIntent = new ScanCardIntent.Builder(this)
                .setVibrationEnabled(false)
                .setToolbarTitle("Scan Card")
                .setSaveCard(true)
                .build();
        startActivityIntent.launch(scanIntent);
    }

    /**
     * Handles only the redirect page: the returned string's suffix picks the outcome, where the
     * success page leads to callSuccessEvent and the error page to a toast unless the activity is
     * finishing; any other value leaves the form open with no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPAYO_REQUEST_CODE) {
            if (data != null && data.hasExtra("Opayo") && data.getStringExtra("Opayo").endsWith("opayo_success.php")) {
                callSuccessEvent();
            } else if (data != null && data.hasExtra("Opayo") && data.getStringExtra("Opayo").endsWith("opayo_error.php") && !isFinishing()) {
                CommonUtilities.ShowToast(act, getString(R.string.opayo_error_msg));
            }
        }
    }

    /**
     * Checks prefixes in order and stops at the first match: a leading 4 gives type "1", a first
     * pair from "51" to "55" gives "2", then mastercardValidator on the spaces-stripped number
     * also gives "2", and four fixed four-digit prefixes give "3". For "5412…", "54" falls between
     * "51" and "55" under string comparison, so card_type becomes "2".
     */
    public boolean isValidCardType() {
        String firstDigit = txtcardNumber.substring(0, 1);
        String firstTwoDigits = txtcardNumber.substring(0, 2);
        String firstFourDigits = txtcardNumber.substring(0, 4);

        if (firstDigit.equals("4")) {
            card_type = "1";
            str_card_name = "Visa Card";
            return true;
        } else if (firstTwoDigits.compareTo("51") >= 0 && firstTwoDigits.compareTo("55") <= 0) {
            card_type = "2";
            str_card_name = "Master Card";
            return true;
        } else if (CommonUtilities.mastercardValidator(txtcardNumber.replaceAll(" ", ""))) {
            card_type = "2";
            str_card_name = "Master Card";
            return true;
        } else if (firstFourDigits.equals("6304") || firstFourDigits.equals("6706") || firstFourDigits.equals("6709") || firstFourDigits.equals("6771")) {
            card_type = "3";
            str_card_name = "Laser Card";
            return true;
        } else {
            CommonUtilities.hideSoftKeyboard(act);
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_valid_card_number));
            return false;
        }

    }

    /**
     * Only emptiness is checked; whitespace alone counts as a name.
     */
    public boolean checkUserName() {
        if (TextUtils.isEmpty(edName.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_name_on_card));
            CommonUtilities.hideSoftKeyboard(act);
            return false;
        }

         return true;
    }

    /**
     * With flag 1 both checks are skipped and the scanned number passes unchanged; with flag 0 it
     * re-reads edCard, an empty field and one under 16 characters each giving their own snackbar.
     */
    public boolean checkcardNumber() {
        if (flag == 0) {
            txtcardNumber = edCard.getText().toString();
            if (TextUtils.isEmpty(txtcardNumber)) {
                CommonUtilities.hideSoftKeyboard(act);
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_card_number));
                return false;
            } else if (txtcardNumber.length() < 16) {
                CommonUtilities.hideSoftKeyboard(act);
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_valid_card_number));
                return false;
            }
        }
        return true;
    }

    /**
     * Always returns true, so the optional card-name field never blocks an upload.
     */
    public boolean checkCardName() {
        return true;
    }

    /**
     * Empty gives one message and fewer than 3 characters gives another; no upper length limit is
     * applied here.
     */
    public boolean checkCvv() {
        if (TextUtils.isEmpty(edCVV.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_cvv));
            CommonUtilities.hideSoftKeyboard(act);
            return false;
        } else if (edCVV.getText().toString().length() < 3) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_valid_cvv));
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked here; the picker already refuses past dates, and a scanned expiry
     * is accepted as it reads.
     */
    public boolean checkExpiry() {
        if (TextUtils.isEmpty(edExpiry.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_expiry_date));
            CommonUtilities.hideSoftKeyboard(act);
            return false;
        }
        return true;
    }

    /**
     * Opens a date picker on selectedExpiry and treats the date in c, not the current time, as the
     * earliest allowed date.
     */
    public void pickExpiry() {
        CommonUtilities.hideSoftKeyboard(act);
        int mCYear = c.get(Calendar.YEAR);
        int mCMonth = c.get(Calendar.MONTH);
        int mCDay = c.get(Calendar.DAY_OF_MONTH);

        int mYear = selectedExpiry.get(Calendar.YEAR);
        int mMonth = selectedExpiry.get(Calendar.MONTH);
        int mDay = selectedExpiry.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");

        DatePickerDialog datePickerDialog = new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int monthOfYear,
                                  int dayOfMonth) {

                // Accepts a date only if it is on or after c. With c at month index 2 and day 15,
                // the same year's month 2 day 10 fails the day clause, month 3 day 1 passes, and
                // any day of a later year passes.
                if (year >= mCYear && ((monthOfYear >= mCMonth && year == mCYear) || year > mCYear) && ((dayOfMonth >= mCDay && year == mCYear && monthOfYear == mCMonth) || (year > mCYear || monthOfYear > mCMonth))) {
                    selectedExpiry.set(Calendar.YEAR, year);
                    selectedExpiry.set(Calendar.MONTH, monthOfYear);
                    selectedExpiry.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Shows a one-based, zero-padded month and a four-digit year, so month index 0
                    // of year Y shows "01/Y"; a scanned expiry keeps its own format, and whichever
                    // string is shown is uploaded as is.
                    edExpiry.setText(String.format("%02d", monthOfYear + 1) + "/" + year);
                } else {
                    CommonUtilities.showSnackbar(snackbar_action, getString(R.string.you_can_not_set_previous_date));
                }
            }
        }, mYear, mMonth, mDay) {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                // Snaps the picker back to c whenever scrolling moves it before that date, so the
                // onDateSet check is a second guard.
                if (year < mCYear)
                    view.updateDate(mCYear, mCMonth, mCDay);

                if (monthOfYear < mCMonth && year == mCYear)
                    view.updateDate(mCYear, mCMonth, mCDay);

                if (dayOfMonth < mCDay && year == mCYear && monthOfYear == mCMonth)
                    view.updateDate(mCYear, mCMonth, mCDay);

            }
        };

        // Showing a dialog from a finishing activity can fail, so the picker is skipped in that
        // state.
        if (!act.isFinishing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Uploads the collected fields and chooses what happens next based on the server's reply.
     */
    public class UploadCreditCard extends AsyncTask<String, Void, String> {
        /**
         * Read when the task is created on the UI thread, so the value at the moment Save was
         * pressed is sent.
         */
        String strCardName = edCardName.getText().toString();

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing()){
                dialog.show();
                }
        }

        @Override
        protected String doInBackground(String... params) {
            // The customer id comes from stored preferences at upload time, not from the form.
            customer_id = CommonUtilities.getPreference(act, "customer_id");
            // A non-empty typed card name replaces the label set by isValidCardType, such as "Visa
            // Card".
            if (!TextUtils.isEmpty(strCardName)) {
                str_card_name = strCardName;
            }
            // Positional: GetUploadCreditCard receives the values in exactly this order.
            String stringData[] = {customer_id, txtcardNumber, expiry, card_holder_name, cvv, Default, card_type, str_card_name};
            ServerAccess sa = new ServerAccess();
            // Stays "false" unless a response arrived and its status equals "Success" exactly,
            // case included.
            String result = "false";
            creditCardResponse = sa.GetUploadCreditCard(AddCreditCard.this, stringData);
            if (creditCardResponse != null) {
                if (creditCardResponse.response.status.equals("Success")) {
                    result = "true";
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismiss failures are caught so that the result handling below still runs.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                try {
                    // Response flag 3 with a non-empty redirect URL opens the page in
                    // webview_terms, and the outcome arrives in onActivityResult; any other
                    // successful reply goes straight to callSuccessEvent. An exception on either
                    // path is only logged.
                    if (creditCardResponse != null && creditCardResponse.response.card_info != null && creditCardResponse.response.card_info.ResponseFlag == 3 && creditCardResponse.response.card_info.Auth_redirect_url != null && !TextUtils.isEmpty(creditCardResponse.response.card_info.Auth_redirect_url)) {
                        Intent intent = new Intent(act, webview_terms.class);
                        intent.putExtra("Opayo", "Opayo");
                        intent.putExtra("title", getResources().getString(R.string.title_payment_setting));
                        intent.putExtra("url", creditCardResponse.response.card_info.Auth_redirect_url);
                        startActivityForResult(intent, OPAYO_REQUEST_CODE);
                    } else {
                        callSuccessEvent();
                    }
                } catch (Exception e) {
                    CommonUtilities.log("error logging events");
                }
            } else {
                // On failure the server's own message is shown when there is a response; with
                // none, a connection alert is shown unless the activity is finishing.
                if (creditCardResponse != null) {
                    CommonUtilities.ShowToast(act, creditCardResponse.response.msg);
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(AddCreditCard.this, getString(R.string.val_something));
                    }
                }
            }
        }
    }

    /**
     * No font is set here; CommonUtilities.RemoveCharacter is applied to edCardName with the
     * listed characters and 20.
     */
    public void setFont() {
        CommonUtilities.RemoveCharacter(edCardName, ",+[]&~#^|$%*!@/()-_\":;?{}=!$?\u00d7\u00f7{}\u20ac\u00a3\u00a5?%~`<>.", 20);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Reached both from a direct upload success and from the redirect success page. Each of the
     * three analytics calls has its own try block, so a failure in one skips neither the others
     * nor the result and finish at the end.
     */
    private void callSuccessEvent() {
       try{
           Map<String, Object> map = new HashMap<>();
           map.put(CommonUtilities.KEY_AF_USER_TYPE, CommonUtilities.getUserType(act));
           map.put(CommonUtilities.KEY_AF_USER_ID, CommonUtilities.getUserIdForAppsFlyer(act));
           map.put(CommonUtilities.KEY_AF_SUCCESS, "Yes");
           CommonUtilities.trackAppsFlyerEvent(this,AddCreditCard.this.act.getString(R.string.firebase_event_1),map,getClass().getSimpleName());
       } catch (Exception e){
           CommonUtilities.writeLogs(this, "AddCreditCard AppsFlyerEventNew payment_info_added event Exception>>> "+e);
       }
        Bundle paycard = new Bundle();
        paycard.putString("success", "true");

        try {
            CommonUtilities.trackAppsFirebase(this.getApplicationContext(),AddCreditCard.this.act.getString(R.string.firebase_event_1), paycard);
        }   catch (Exception e) {
            CommonUtilities.log("error logging events in firebase");
        }
        try{
            BrazeProperties paycard_braze = new BrazeProperties();
            paycard_braze.addProperty("success",true);
            CommonUtilities.trackBrazeEvent(AddCreditCard.this.act,AddCreditCard.this.act.getString(R.string.firebase_event_1), paycard_braze);

        }   catch (Exception e) {
            CommonUtilities.log("error logging events in braze");
        }
        if (creditCardResponse != null && creditCardResponse.response != null && creditCardResponse.response.msg != null && !TextUtils.isEmpty(creditCardResponse.response.msg)) {
            CommonUtilities.ShowToast(AddCreditCard.this.act, creditCardResponse.response.msg);
        }
        Gson gson = new Gson();

        LoginRespose loginData = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        // Subscribers receive CreditCardEvents(true) before this activity returns RESULT_OK to its
        // caller and finishes.
        EventBus.getDefault().post(new CreditCardEvents(true));
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    /*
    * function to redact card number
    * last four digits to remain and the rest is grouped in blocks of 4 characters separated by spaces*/
    private String redactCardNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty()) return "";

        String cleanNumber = cardNumber.replaceAll("\\s+", "");
        int length = cleanNumber.length();
        if (length <= 4) return cleanNumber;

        String lastFour = cleanNumber.substring(length - 4);
        StringBuilder redacted = new StringBuilder();
        for (int i = 0; i < length - 4; i++) {
            redacted.append('X');
            if ((i+1) % 4 == 0 && i < length - 4 - 1) {
                redacted.append(' ');
            }
        }
        // Add spacing between groups and last four
        redacted.append(' ').append(lastFour);
        return redacted.toString();
    }

    // ------------------ Inner Class ------------------
    class FourDigitCardFormatWatcher implements TextWatcher {
        private static final char space = ' ';

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {

            // Remove trailing space at a group boundary
            if (s.length() > 0 && s.length() % 5 == 0) {
                if (space == s.charAt(s.length() - 1)) {
                    s.delete(s.length() - 1, s.length());
                }
            }

            // Insert space every 4 digits
            if (s.length() > 0 && s.length() % 5 == 0) {
                char c = s.charAt(s.length() - 1);

                if (Character.isDigit(c) &&
                        TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {

                    s.insert(s.length() - 1, String.valueOf(space));
                }
            }
        }
    }

}
