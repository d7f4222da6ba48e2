package com.DaldeRen.config;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.R;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerCall;
import com.appsflyer.AppsFlyerLib;
import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixsafen.workflow.IxsafenWorkflow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.CurrentUserStatus;

/**
 * Static helpers shared by every screen: the two preference files, dialogs and other small UI
 * helpers, input validation, date and amount formatting, the analytics trackers, the consent and
 * chat settings, permissions, logging and the sign-out.
 */
public class CommonUtilities {

    private static final String TAG = "CommonUtilities";

    /**
     * The app preferences hold the session (customer, bookings, flags). The security preferences
     * hold the device values (udid, security_token) and the server configuration, which outlive
     * a sign-out.
     */
    private static final String PREFS_NAME = "app_prefs";
    private static final String SECURITY_PREFS_NAME = "app_security_prefs";

    /**
     * Every writeLogs line is appended here, in the app's files folder.
     */
    private static final String LOG_FILE_NAME = "app_logs.txt";

    /**
     * Booking date-times from the server, e.g. "2024-03-05 14:30:00".
     */
    private static final String BOOKING_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Request code of setPermission and checkMediaImage_and_camera_permission; the screens read
     * the result under code 1.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * The one base-URL setting. Every request posts to BASE_URL + "webservice.php?request=" + name.
     */
    public static String BASE_URL = System.getProperty("server.url", "http://127.0.0.1:8080/");

    // ---------------------------------------------------------------------------------------
    // Preference keys
    // ---------------------------------------------------------------------------------------

    public static String booking_detail_authorise = "booking_detail_authorise";
    /**
     * Key of the boolean preference "car opening (INVERS) in progress".
     */
    public static String isInverseRunning = "isInverseRunning";
    public static String key_all_countries = "key_all_countries";
    public static String key_transaction_id = "key_transaction_id";
    /**
     * Both the preference key of the trip list type (written as the literal "key_trip_type" by
     * the trip screens) and the request parameter of the trip list ("1" upcoming, "2" past).
     */
    public static String key_trip_type = "key_trip_type";
    public static String pref_booking_detail = "pref_booking_detail";
    public static String pref_bs_signup_url = "pref_bs_signup_url";
    public static String pref_disabled_didomi_vendors = "pref_disabled_didomi_vendors";
    public static String pref_enable_didomi = "pref_enable_didomi";
    public static String pref_enabled_didomi_vendors = "pref_enabled_didomi_vendors";
    public static String pref_eu_booking_detail = "pref_eu_booking_detail";
    public static String pref_eu_booking_id = "pref_eu_booking_id";
    public static String pref_is_consent_changes = "pref_is_consent_changes";
    public static String pref_privacy_policy_url = "pref_privacy_policy_url";
    public static String pref_ps_signup_url = "pref_ps_signup_url";
    public static String pref_terms_url = "pref_terms_url";
    public static String pref_welcome_shown = "pref_welcome_shown";
    public static String pref_zendesk_dept_name = "pref_zendesk_dept_name";

    // ---------------------------------------------------------------------------------------
    // Request names and parameters, push and intent keys
    // ---------------------------------------------------------------------------------------

    public static String key_eu_general_data = "eu_general_data";
    public static String key_get_booking_info = "get_booking_info";
    public static String key_eu_validate_licence = "eu_validate_licence";
    public static String key_eu_validate_customer = "eu_validate_customer";
    public static String key_eu_profile_completed = "eu_profile_completed";
    public static String key_eu_start_trip = "eu_start_trip";
    public static String key_eu_end_trip = "eu_end_trip";
    public static String key_page_no = "page_no";
    /**
     * Data key of a push message, like its "booking_id" and "type".
     */
    public static String key_display_call_center = "display_call_center";
    public static String key_door_status = "key_door_status";
    public static String key_reopen_booking_id = "key_reopen_booking_id";
    public static String key_reopen_car_id = "key_reopen_car_id";

    /**
     * user_info.r_f of a customer whose rentals are blocked.
     */
    public static int RF_BLOCK = 1;

    // ---------------------------------------------------------------------------------------
    // State shared between screens
    // ---------------------------------------------------------------------------------------

    /**
     * A production build. Off here, so the live-only logging and error events stay quiet.
     */
    public static boolean isLive = false;
    public static boolean isPermissionGranted = false;
    /**
     * "1" asks the dashboard to reload after a sign-in.
     */
    public static String isReload = "0";
    /**
     * Target of a deep link ("payment_settings", "refer_a_friend"), "" when none.
     */
    public static String isFromDeepLink = "";
    public static boolean isFromRewards = false;
    public static boolean isCarvaloNotificationDialogShown = false;
    /**
     * Status polling intervals in seconds; the screens replace them with the server's values.
     */
    public static int key_inverse_interval = 2;
    public static int key_inverse_interval_liberkee = 10;
    /**
     * Target size of decoded profile images.
     */
    public static int bitmapWidth = 0;
    public static int bitmapHeight = 0;
    /**
     * Sent as the "is_payzone_app" header of the sign-up page.
     */
    public static String value_is_payzone_app = "0";

    // ---------------------------------------------------------------------------------------
    // Analytics names and fixed values
    // ---------------------------------------------------------------------------------------

    // Firebase events
    public static final String KEY_BEGIN_CHECKOUT = "begin_checkout";
    public static final String KEY_BOOKING_RESERVATION = "booking_reservation";
    public static final String KEY_BOOKING_CANCELLATION = "booking_cancellation";
    public static final String KEY_LOGIN = "login";

    // Firebase parameters
    public static final String KEY_CONTENT_GROUP = "content_group";
    public static final String KEY_SCREEN_CLASS = "screen_class";
    public static final String KEY_SCREEN_NAME = "screen_name";
    public static final String KEY_PREVIOUS_SCREEN_NAME = "previous_screen_name";
    public static final String KEY_CUSTOM_TIMESTAMP = "custom_timestamp";
    public static final String KEY_ENV_APP_OS = "env_app_os";
    public static final String KEY_ENV_APP_VERSION = "env_app_version";
    public static final String KEY_ENV_COUNTRY = "env_country";
    public static final String KEY_ENV_LANGUAGE = "env_language";
    public static final String KEY_ENV_PLATFORM = "env_platform";
    public static final String KEY_ENV_WORK = "env_work";
    public static final String KEY_METHOD = "method";
    public static final String KEY_LEAD_TYPE = "lead_type";
    public static final String KEY_DRIVER_TYPE = "driver_type";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_ITEMS = "items";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_ITEM_NAME = "item_name";
    public static final String KEY_ITEM_CATEGORY = "item_category";
    public static final String KEY_ITEM_CATEGORY2 = "item_category2";
    public static final String KEY_ITEM_CATEGORY3 = "item_category3";
    public static final String KEY_ITEM_CATEGORY4 = "item_category4";
    public static final String KEY_ITEM_STATUS = "item_status";
    public static final String KEY_ITEM_BRAND = "item_brand";
    public static final String KEY_ITEM_LIST_NAME = "item_list_name";
    public static final String KEY_INDEX = "index";
    public static final String KEY_PRICE = "price";
    public static final String KEY_BOOKING_COUPON = "booking_coupon";
    public static final String KEY_BOOKING_CURRENCY = "booking_currency";
    public static final String KEY_BOOKING_DISCOUNT = "booking_discount";
    public static final String KEY_BOOKING_ID = "booking_id";
    public static final String KEY_BOOKING_KILOMETERS = "booking_kilometers";
    public static final String KEY_BOOKING_PACKAGE_PRICE = "booking_package_price";
    public static final String KEY_BOOKING_PAYMENT_TYPE = "booking_payment_type";
    public static final String KEY_BOOKING_PRICE_TYPE = "booking_price_type";
    public static final String KEY_BOOKING_QUANTITY = "booking_quantity";
    public static final String KEY_BOOKING_REVENUE = "booking_revenue";
    public static final String KEY_BOOKING_TAX = "booking_tax";
    public static final String KEY_BOOKING_TYPE = "booking_type";
    public static final String KEY_BOOKING_VEHICLE_INDEX = "booking_vehicle_index";
    public static final String KEY_BOOKING_VEHICLE_PRICE = "booking_vehicle_price";
    public static final String KEY_BOOK_TO_RENT_WINDOW = "book_to_rent_window";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_PICKUP_CITY = "pickup_city";
    public static final String KEY_PICKUP_COUNTRY = "pickup_country";
    public static final String KEY_PICKUP_DATE = "pickup_date";
    public static final String KEY_PICKUP_LOCATION = "pickup_location";
    public static final String KEY_PICKUP_MONTH = "pickup_month";
    public static final String KEY_PICKUP_STATION_CODE = "pickup_station_code";
    public static final String KEY_PICKUP_TIME = "pickup_time";
    public static final String KEY_PICKUP_WEEK = "pickup_week";
    public static final String KEY_DROPOFF_CITY = "dropoff_city";
    public static final String KEY_DROPOFF_COUNTRY = "dropoff_country";
    public static final String KEY_DROPOFF_DATE = "dropoff_date";
    public static final String KEY_DROPOFF_LOCATION = "dropoff_location";
    public static final String KEY_DROPOFF_MONTH = "dropoff_month";
    public static final String KEY_DROPOFF_STATION_CODE = "dropoff_station_code";
    public static final String KEY_DROPOFF_TIME = "dropoff_time";
    public static final String KEY_DROPOFF_WEEK = "dropoff_week";
    public static final String KEY_VEHICLE_ID = "vehicle_id";
    public static final String KEY_VEHICLE_PRODUCT = "vehicle_product";
    public static final String KEY_VEHICLE_TYPE = "vehicle_type";
    public static final String KEY_PACKAGE_ID = "package_id";
    public static final String KEY_PACKAGE_NAME = "package_name";

    // AppsFlyer events and parameters
    public static final String KEY_AF_LOGIN = "af_login";
    public static final String KEY_AF_PURCHASE = "af_purchase";
    public static final String KEY_AF_FIRST_BOOKING_CREATED = "af_first_booking_created";
    public static final String KEY_AF_BOOKING_CANCELLATION = "af_booking_cancellation";
    public static final String KEY_AF_USER_ID = "af_user_id";
    public static final String KEY_AF_USER_TYPE = "af_user_type";
    public static final String KEY_AF_SUCCESS = "af_success";
    public static final String KEY_AF_REVENUE = "af_revenue";
    public static final String KEY_AF_PRICE = "af_price";
    public static final String KEY_AF_CURRENCY = "af_currency";
    public static final String KEY_AF_COUPON = "af_coupon";
    public static final String KEY_AF_TRANSACTION_ID = "af_transaction_id";
    public static final String KEY_AF_CAR_TYPE = "af_car_type";
    public static final String KEY_AF_PICKUP_CITY = "af_pickup_city";
    public static final String KEY_AF_PICKUP_COUNTRY = "af_pickup_country";
    public static final String KEY_AF_PICKUP_DATE = "af_pickup_date";
    public static final String KEY_AF_PICKUP_TIME = "af_pickup_time";
    public static final String KEY_AF_DROPOFF_DATE = "af_dropoff_date";
    public static final String KEY_AF_DROPOFF_TIME = "af_dropoff_time";

    // Fixed values
    public static final String ENV_APP_OS_VALUE = "android";
    public static final String ENV_PLATFORM_VALUE = "app";
    public static final String ENV_COUNTRY_VALUE = "IE";
    public static final String ENV_LANGUAGE_VALUE = "en";
    public static final String ENV_WORK_VALUE = isLive ? "production" : "development";
    public static final String COUNTRY_VALUE = "Ireland";
    public static final String AF_PICKUP_COUNTRY_VALUE = "Ireland";
    public static final String BOOKING_CURRENCY_VALUE = "EUR";
    public static final String AF_CURRENCY_VALUE = "EUR";
    public static final String BOOKING_PRICE_TYPE_VALUE = "standard";
    public static final String BOOKING_QUANTITY_VALUE = "1";
    public static final String ITEM_CATEGORY_VALUE = "car";
    public static final String ITEM_STATUS_VALUE = "available";
    public static final String ITEM_BRAND_VALUE = "car_sharing";
    public static final String METHOD_VALUE = "email";

    /**
     * The app version every request and event reports.
     */
    private static final String APP_VERSION = "2.1.1";

    // ---------------------------------------------------------------------------------------
    // Preferences
    // ---------------------------------------------------------------------------------------

    private static SharedPreferences appPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences securityPreferences(Context context) {
        return context.getSharedPreferences(SECURITY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored text, "" when the key is missing
     */
    public static String getPreference(Context context, String key) {
        return readString(appPreferences(context), key);
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    public static void setPreference(Context context, String key, String value) {
        appPreferences(context).edit().putString(key, value).apply();
    }

    public static void RemovePreference(Context context, String key) {
        appPreferences(context).edit().remove(key).apply();
    }

    /**
     * @return the stored flag, false when the key is missing
     */
    public static boolean getBooleanPreference(Context context, String key) {
        return readBoolean(appPreferences(context), key);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        appPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * @return the stored text of the security file, "" when the key is missing
     */
    public static String getSecurity_Preference(Context context, String key) {
        return readString(securityPreferences(context), key);
    }

    public static void setSecurity_Preference(Context context, String key, String value) {
        securityPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSecurity_Preference(Context context, String key) {
        return readBoolean(securityPreferences(context), key);
    }

    public static void setBooleanSecurity_Preference(Context context, String key, boolean value) {
        securityPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static String readString(SharedPreferences preferences, String key) {
        return preferences.getString(key, "");
    }

    private static boolean readBoolean(SharedPreferences preferences, String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * The signed-in customer as stored under "customer_detail", or null.
     */
    private static LoginRespose.response.user_info storedUserInfo(Context context) {
        String json = getPreference(context, "customer_detail");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            LoginRespose loginRespose = new Gson().fromJson(json, LoginRespose.class);
            if (loginRespose == null || loginRespose.response == null) {
                return null;
            }
            return loginRespose.response.user_info;
        } catch (Exception e) {
            log("storedUserInfo: " + e);
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs, messages and other UI helpers
    // ---------------------------------------------------------------------------------------

    /**
     * A message with an OK button.
     */
    public static void alertdialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A message with a positive button and, when negativeText is not empty, a negative one. Both
     * buttons report to the listener with their DialogInterface.BUTTON_* value, and the dialog
     * cannot be dismissed otherwise.
     */
    public static void alertDialog(Context context, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, onClick);
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, onClick);
        }
        builder.show();
    }

    /**
     * The alert shown when a request could not be made or answered.
     */
    public static void conncetionAlert(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A title, a description and one button; the button closes the dialog and then runs
     * onButtonClick.
     */
    public static void customDialog(Activity activity, String title, String description, View.OnClickListener onButtonClick) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(button -> {
            dialog.dismiss();
            if (onButtonClick != null) {
                onButtonClick.onClick(button);
            }
        }));
        dialog.show();
    }

    public static void ShowToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbar(View anchorView, String message) {
        if (anchorView == null) {
            return;
        }
        Snackbar.make(anchorView, String.valueOf(message), Snackbar.LENGTH_LONG).show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, view);
    }

    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        if (editText == null) {
            hideSoftKeyboard(activity);
        } else {
            hideKeyboardFrom(activity, editText);
        }
    }

    private static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the system navigation bar until the user swipes it back.
     */
    public static void hideNavigationBar(Activity act) {
        act.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavigationBar(Activity act) {
        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setFontFamily(Context context, TextView textView, int fontRes) {
        try {
            textView.setTypeface(ResourcesCompat.getFont(context, fontRes));
        } catch (Exception e) {
            log("setFontFamily: " + e);
        }
    }

    /**
     * Keeps the listed characters out of the field and limits it to maxLength characters.
     */
    public static void RemoveCharacter(EditText editText, String blockedChars, int maxLength) {
        InputFilter blockFilter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder(end - start);
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (blockedChars.indexOf(c) >= 0) {
                    changed = true;
                } else {
                    kept.append(c);
                }
            }
            return changed ? kept.toString() : null;
        };
        editText.setFilters(new InputFilter[]{blockFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Same filter as RemoveCharacter.
     */
    public static void removeCharacter(EditText editText, String blockedChars, int maxLength) {
        RemoveCharacter(editText, blockedChars, maxLength);
    }

    /**
     * Shows text in a bubble at anchor, closing the tooltip passed in first. The caller keeps
     * the returned tooltip to close it later.
     */
    public static ViewTooltip.TooltipView showToolTip(Activity activity, View anchor, String text, ViewTooltip.TooltipView currentTooltip) {
        if (currentTooltip != null && currentTooltip.isShown()) {
            currentTooltip.close();
        }
        return ViewTooltip.on(activity, anchor)
                .text(text)
                .show();
    }

    // ---------------------------------------------------------------------------------------
    // Validation
    // ---------------------------------------------------------------------------------------

    public static boolean isConnectingToInternet(Context act) {
        if (act == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean emailValidator(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * An http or https address.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url)
                && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
                && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * A Mastercard number: 16 digits starting 51-55 or 2221-2720.
     */
    public static boolean mastercardValidator(String cardNumber) {
        return cardNumber != null
                && cardNumber.matches("^(5[1-5]\\d{14}|2(22[1-9]|2[3-9]\\d|[3-6]\\d\\d|7[01]\\d|720)\\d{12})$");
    }

    public static boolean isValidPasswordUpperCase(String password) {
        return password != null && password.matches(".*[A-Z].*");
    }

    /**
     * At least one character that is neither a letter, a digit nor a space.
     */
    public static boolean isValidPassword1SpecialCharacter(String password) {
        return password != null && password.matches("(?s).*[^A-Za-z0-9\\s].*");
    }

    public static boolean isValidPasswordValidLength(String password) {
        return password != null && password.length() >= 8;
    }

    /**
     * Lengths (min, max) of the national number per dialing code; other codes take 4 digits up to
     * the 15 the international format allows.
     */
    private static final Map<String, int[]> PHONE_LENGTHS = new HashMap<>();

    static {
        PHONE_LENGTHS.put("353", new int[]{7, 9});
        PHONE_LENGTHS.put("44", new int[]{10, 10});
        PHONE_LENGTHS.put("1", new int[]{10, 10});
        PHONE_LENGTHS.put("33", new int[]{9, 9});
        PHONE_LENGTHS.put("34", new int[]{9, 9});
        PHONE_LENGTHS.put("31", new int[]{9, 9});
        PHONE_LENGTHS.put("32", new int[]{8, 9});
        PHONE_LENGTHS.put("41", new int[]{9, 9});
        PHONE_LENGTHS.put("351", new int[]{9, 9});
        PHONE_LENGTHS.put("48", new int[]{9, 9});
        PHONE_LENGTHS.put("45", new int[]{8, 8});
        PHONE_LENGTHS.put("47", new int[]{8, 8});
        PHONE_LENGTHS.put("30", new int[]{10, 10});
        PHONE_LENGTHS.put("49", new int[]{6, 13});
        PHONE_LENGTHS.put("39", new int[]{6, 11});
        PHONE_LENGTHS.put("43", new int[]{4, 13});
        PHONE_LENGTHS.put("46", new int[]{7, 13});
    }

    /**
     * Checks phone against the country's dialing code, e.g. "+353" and "087 123 4567". A trunk
     * "0" in front of the national number is dropped (Italy keeps it). phoneField is left as it
     * is; the callers decide what to show.
     *
     * @return the number as "+353 871234567", or "" when it does not fit the country
     */
    public static String checkPhoneValidationWithCountryCode(EditText phoneField, String phone, String countryCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
            return "";
        }
        String code = countryCode.replaceAll("\\D", "");
        String number = phone.replaceAll("\\D", "");
        if (code.isEmpty() || code.length() > 3 || number.isEmpty()) {
            return "";
        }
        if (number.startsWith("0") && !"39".equals(code)) {
            number = number.substring(1);
        }
        int[] lengths = PHONE_LENGTHS.get(code);
        int min = lengths != null ? lengths[0] : 4;
        int max = lengths != null ? lengths[1] : 15 - code.length();
        if (number.length() < min || number.length() > max) {
            return "";
        }
        return "+" + code + " " + number;
    }

    /**
     * True when the licence was issued less than two years ago. Takes "yyyy-MM-dd" or
     * "dd/MM/yyyy".
     */
    public static boolean isIssueDateLessThenTwoYer(String issueDate) {
        Date issued = parseDate(issueDate, "yyyy-MM-dd", "dd/MM/yyyy", BOOKING_DATE_TIME);
        if (issued == null) {
            return false;
        }
        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.add(Calendar.YEAR, -2);
        return issued.after(twoYearsAgo.getTime());
    }

    // ---------------------------------------------------------------------------------------
    // Dates and amounts
    // ---------------------------------------------------------------------------------------

    private static final String[] KNOWN_DATE_PATTERNS = {
            BOOKING_DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy",
            "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy"};

    /**
     * The first of the patterns that reads the whole text, or null.
     */
    private static Date parseDate(String text, String... patterns) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String trimmed = text.trim();
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(trimmed, position);
            if (date != null && position.getErrorIndex() < 0 && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * A booking date-time as given by the server or joined from a date and a time.
     */
    private static Date parseBookingDate(String dateTime) {
        return parseDate(dateTime, KNOWN_DATE_PATTERNS);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Reads date with pattern. Text in another of the app's date forms is read as well; text that
     * is no date at all gives the current time, so a calendar set from it stays usable.
     */
    public static Date getDateFromString(String date, String pattern) {
        Date parsed = parseDate(date, pattern);
        if (parsed == null) {
            parsed = parseBookingDate(date);
        }
        if (parsed == null) {
            log("getDateFromString: cannot read \"" + date + "\" as " + pattern);
            return new Date();
        }
        return parsed;
    }

    public static String getStringFromDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(date, pattern);
    }

    /**
     * The current date-time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentDateTime() {
        return format(new Date(), BOOKING_DATE_TIME);
    }

    /**
     * @return the date part as yyyy-MM-dd, "" for text that is no date
     */
    public static String convertToYYYYMMDD(String dateTime) {
        Date date = parseBookingDate(dateTime);
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    /**
     * @return the month, 1 to 12, or 0 for text that is no date
     */
    public static int extractMonth(String dateTime) {
        Date date = parseBookingDate(dateTime);
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * @return the ISO week of the year, or 0 for text that is no date
     */
    public static int extractWeek(String dateTime) {
        Date date = parseBookingDate(dateTime);
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * @return the time as HH:mm, "" for text that is no date-time
     */
    public static String extractTime(String dateTime) {
        Date date = parseBookingDate(dateTime);
        return date == null ? "" : format(date, "HH:mm");
    }

    /**
     * The time as HH:mm, from a date-time or from a time alone ("14:30:00").
     */
    public static String extractTimeForAppsFlyer(String dateTime) {
        Date date = parseDate(dateTime, BOOKING_DATE_TIME, "yyyy-MM-dd HH:mm", "HH:mm:ss", "HH:mm");
        return date == null ? "" : format(date, "HH:mm");
    }

    /**
     * The date as yyyy-MM-dd.
     */
    public static String parseDateForAppsFlyer(String dateTime) {
        return convertToYYYYMMDD(dateTime);
    }

    /**
     * Whole days from now until the pick-up, "0" for text that is no date.
     */
    public static String daysBeforeRental(String pickupDateTime) {
        Date pickup = parseBookingDate(pickupDateTime);
        if (pickup == null) {
            return "0";
        }
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(pickup.getTime() - System.currentTimeMillis()));
    }

    /**
     * Whole days from the booking until the pick-up, "0" when either is no date.
     */
    public static String daysBeforeRentalBooking(String pickupDate, String bookingDate) {
        Date pickup = parseBookingDate(pickupDate);
        Date booked = parseBookingDate(bookingDate);
        if (pickup == null || booked == null) {
            return "0";
        }
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(pickup.getTime() - booked.getTime()));
    }

    /**
     * The rental length in hours, e.g. "26" or "1.5"; "0" when either is no date.
     */
    public static String calculateTimeBetween(String start, String end) {
        Date from = parseBookingDate(start);
        Date to = parseBookingDate(end);
        if (from == null || to == null) {
            return "0";
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(to.getTime() - from.getTime());
        return BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * The amount rounded to two decimals; 0 for text that is no number.
     */
    public static float roundToDecimalPlaces(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0f;
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).floatValue();
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The discount on amount: discountValue percent for type "1", otherwise discountValue itself.
     * Callers cap it at the amount.
     */
    public static double dicountCalculate(String discountType, double amount, double discountValue) {
        if ("1".equals(discountType)) {
            return amount * discountValue / 100d;
        }
        return discountValue;
    }

    /**
     * Writes the discount on cost ("-€12", decimals only when needed) and the cost left to pay
     * ("€23.00") into the two views.
     */
    public static void dicountSetUp(String discountType, double cost, double discountValue, AppCompatTextView txtCost, AppCompatTextView txtCostWithTotal) {
        double discount = Math.min(dicountCalculate(discountType, cost, discountValue), cost);
        txtCost.setText("-\u20ac" + String.format(Locale.ENGLISH, "%.2f", discount).replace(".00", ""));
        txtCostWithTotal.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", cost - discount));
    }

    // ---------------------------------------------------------------------------------------
    // Analytics
    // ---------------------------------------------------------------------------------------

    public static void trackAppsFirebase(Context context, String eventName, Bundle params) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
        } catch (Exception e) {
            log("trackAppsFirebase " + eventName + ": " + e);
        }
    }

    /**
     * The named-parameter events (KEY_BEGIN_CHECKOUT, KEY_LOGIN, ...).
     */
    public static void trackAppsFirebaseNew(Activity activity, String eventName, Bundle params) {
        logBundle("trackAppsFirebaseNew : " + eventName, params);
        trackAppsFirebase(activity, eventName, params);
    }

    /**
     * A screen_view event. Environment values, the time and the screen class the caller left out
     * are filled in.
     */
    public static void trackAppsFirebaseScreenEvent(Activity activity, Bundle params) {
        Bundle bundle = params == null ? new Bundle() : params;
        putIfAbsent(bundle, KEY_SCREEN_CLASS, activity.getClass().getSimpleName());
        putEnvironment(bundle);
        logBundle("trackAppsFirebaseScreenEvent", bundle);
        trackAppsFirebase(activity, "screen_view", bundle);
    }

    /**
     * An "interaction_error" event for a failed step, e.g. "login" or "login_2FA_code".
     */
    public static void trackInteractionErrorEvents(Activity activity, String step) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SCREEN_NAME, step);
        bundle.putString(KEY_SCREEN_CLASS, activity.getClass().getSimpleName());
        putEnvironment(bundle);
        trackAppsFirebaseNew(activity, "interaction_error", bundle);
    }

    /**
     * Reports a failed identity-verification run with the customer, the payment reference and the
     * screen it ran from.
     */
    public static void trackIxsafenException(Activity activity, IxsafenWorkflow.WorkflowException exception, String customerId, String payId, String className) {
        String error = String.valueOf(exception);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customerId);
        bundle.putString("pay_id", payId);
        bundle.putString("class_name", className);
        bundle.putString("error", error);
        trackAppsFirebase(activity, "ixsafen_exception", bundle);
        firebaseLog(className + " ixsafen exception (customer " + customerId + ", pay " + payId + "): " + error);
        writeLogs(activity, className + " :: trackIxsafenException :: " + error);
    }

    private static void putEnvironment(Bundle bundle) {
        putIfAbsent(bundle, KEY_ENV_APP_OS, ENV_APP_OS_VALUE);
        putIfAbsent(bundle, KEY_ENV_APP_VERSION, APP_VERSION);
        putIfAbsent(bundle, KEY_ENV_COUNTRY, ENV_COUNTRY_VALUE);
        putIfAbsent(bundle, KEY_ENV_LANGUAGE, ENV_LANGUAGE_VALUE);
        putIfAbsent(bundle, KEY_ENV_PLATFORM, ENV_PLATFORM_VALUE);
        putIfAbsent(bundle, KEY_ENV_WORK, ENV_WORK_VALUE);
        putIfAbsent(bundle, KEY_CUSTOM_TIMESTAMP, getCurrentDateTime());
    }

    private static void putIfAbsent(Bundle bundle, String key, String value) {
        if (!bundle.containsKey(key)) {
            bundle.putString(key, value);
        }
    }

    public static void trackAppsFlyerEvent(Activity activity, String eventName, Map<String, Object> eventValues, String screenName) {
        logAppsFlyerEvent(activity, eventName, eventValues, screenName);
    }

    /**
     * The af_* events; the signed-in customer's id is added when the caller left it out.
     */
    public static void trackAppsFlyerEventNew(Activity activity, String eventName, Map<String, Object> eventValues, String screenName) {
        Map<String, Object> values = eventValues == null ? new HashMap<>() : new HashMap<>(eventValues);
        if (!values.containsKey(KEY_AF_USER_ID)) {
            String userId = getUserIdForAppsFlyer(activity);
            if (!TextUtils.isEmpty(userId)) {
                values.put(KEY_AF_USER_ID, userId);
            }
        }
        logAppsFlyerEvent(activity, eventName, values, screenName);
    }

    private static void logAppsFlyerEvent(Activity activity, String eventName, Map<String, Object> values, String screenName) {
        writeLogs(activity, screenName + " :: AppsFlyer event " + eventName + " " + values);
        try {
            AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), eventName, values);
        } catch (Exception e) {
            log("trackAppsFlyerEvent " + eventName + ": " + e);
        }
    }

    public static void trackBrazeEvent(Activity activity, String eventName, BrazeProperties properties) {
        try {
            Braze braze = Braze.getInstance(activity);
            if (properties == null) {
                braze.logCustomEvent(eventName);
            } else {
                braze.logCustomEvent(eventName, properties);
            }
        } catch (Exception e) {
            log("trackBrazeEvent " + eventName + ": " + e);
        }
    }

    /**
     * The id the AppsFlyer events carry: "gc_" and the customer's c_id, "" when signed out.
     */
    public static String getUserIdForAppsFlyer(Activity act) {
        LoginRespose.response.user_info userInfo = storedUserInfo(act);
        if (userInfo == null || TextUtils.isEmpty(userInfo.c_id)) {
            return "";
        }
        return "gc_" + userInfo.c_id;
    }

    /**
     * "Business" for a business profile (profile_type "2"), otherwise "Personal"; "" signed out.
     */
    public static String getUserType(Activity act) {
        LoginRespose.response.user_info userInfo = storedUserInfo(act);
        if (userInfo == null) {
            return "";
        }
        return "2".equals(userInfo.profile_type) ? "Business" : "Personal";
    }

    /**
     * "B2B" for a business profile, otherwise "B2C", as the sign-up page reports it.
     */
    public static String getLeadType(Activity activity) {
        LoginRespose.response.user_info userInfo = storedUserInfo(activity);
        if (userInfo == null) {
            return "";
        }
        return "2".equals(userInfo.profile_type) ? "B2B" : "B2C";
    }

    /**
     * "Native driver" for a customer who registered, "Additional driver" for one added by
     * another customer (registration_type "2").
     */
    public static String getDriverType(Activity act) {
        LoginRespose.response.user_info userInfo = storedUserInfo(act);
        if (userInfo == null) {
            return "";
        }
        return "2".equals(userInfo.registration_type) ? "Additional driver" : "Native driver";
    }

    /**
     * The short name of the activity on top of the app's task, or of act when the system does
     * not tell.
     */
    public static String currentForgroundActivity(Activity act) {
        try {
            ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                String className = tasks.get(0).topActivity.getClassName();
                return className.substring(className.lastIndexOf('.') + 1);
            }
        } catch (Exception e) {
            log("currentForgroundActivity: " + e);
        }
        return act.getClass().getSimpleName();
    }

    public static void firebaseLog(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * Logs each entry of an analytics bundle.
     */
    public static void logBundle(String label, Bundle bundle) {
        if (bundle == null) {
            log(label + ": no bundle");
            return;
        }
        StringBuilder sb = new StringBuilder(label).append(':');
        for (String key : bundle.keySet()) {
            sb.append("\n  ").append(key).append(" = ").append(bundle.get(key));
        }
        log(sb.toString());
    }

    // ---------------------------------------------------------------------------------------
    // Consent (Didomi) and chat (Zendesk)
    // ---------------------------------------------------------------------------------------

    /**
     * Starts the consent SDK once, with the server configuration kept in the security
     * preferences: the API key ("didomi_api_key") and the ids of the vendors the user must decide
     * on ("didomi_vendor_ids", comma separated).
     */
    public static void initializeDidomiSDK(Activity act) {
        try {
            if (Didomi.getInstance().isReady()) {
                return;
            }
            Didomi.getInstance().initialize(act.getApplication(),
                    getSecurity_Preference(act, "didomi_api_key"),
                    null,
                    splitIds(getSecurity_Preference(act, "didomi_vendor_ids")));
        } catch (Exception e) {
            writeLogs(act, "initializeDidomiSDK: " + e);
        }
    }

    /**
     * The ids of the vendors the consent SDK holds as enabled (or disabled), joined with ", ";
     * "" when the SDK is not ready. global asks for the vendor's overall status (consent and
     * legitimate interest together), which is the one status the SDK keeps per vendor, so both
     * values read the same status.
     */
    public static String getVendorsIdFromDidomiSdk(boolean enabled, boolean global) {
        try {
            List<String> ids = new ArrayList<>();
            for (CurrentUserStatus.VendorStatus status : Didomi.getInstance().getCurrentUserStatus().getVendors().values()) {
                if (status.getEnabled() == enabled) {
                    ids.add(status.getId());
                }
            }
            return TextUtils.join(", ", ids);
        } catch (Exception e) {
            log("getVendorsIdFromDidomiSdk: " + e);
            return "";
        }
    }

    /**
     * Applies the customer's vendor choices kept on the server. They become the stored enabled
     * and disabled lists, and with pushToSdk they are also set in the consent SDK when it is
     * ready. Without a customer (signed out) the stored lists are removed.
     */
    public static void enableORdisableVendors(Activity activity, LoginRespose loginRespose, boolean pushToSdk) {
        if (loginRespose == null || loginRespose.response == null || loginRespose.response.user_info == null) {
            RemovePreference(activity, pref_enabled_didomi_vendors);
            RemovePreference(activity, pref_disabled_didomi_vendors);
            return;
        }
        String enabledIds = loginRespose.response.user_info.getEnable_vendors_ids();
        String disabledIds = loginRespose.response.user_info.getDisable_vendors_ids();
        if (TextUtils.isEmpty(enabledIds) && TextUtils.isEmpty(disabledIds)) {
            return;
        }
        List<String> enabled = splitIds(enabledIds);
        List<String> disabled = splitIds(disabledIds);
        setPreference(activity, pref_enabled_didomi_vendors, TextUtils.join(",", enabled));
        setPreference(activity, pref_disabled_didomi_vendors, TextUtils.join(",", disabled));
        if (!pushToSdk) {
            return;
        }
        try {
            if (Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady()) {
                // Required purposes are agreed only when at least one vendor is enabled, as the
                // sign-in screens do.
                Set<String> enabledPurposes = enabled.isEmpty() ? new HashSet<>() : new HashSet<>(Didomi.getInstance().getRequiredPurposeIds());
                Didomi.getInstance().setUserStatus(
                        enabledPurposes,
                        new HashSet<String>(),
                        new HashSet<String>(),
                        new HashSet<String>(),
                        new HashSet<String>(enabled),
                        new HashSet<String>(disabled),
                        new HashSet<String>(),
                        new HashSet<String>());
            }
        } catch (Exception e) {
            writeLogs(activity, "enableORdisableVendors: " + e);
        }
    }

    private static List<String> splitIds(String ids) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            return list;
        }
        for (String id : Arrays.asList(ids.split(","))) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    /**
     * The chat account key, from the "zendesk.account.key" setting ("" when not set).
     */
    public static String getZendeskAccountKey() {
        return System.getProperty("zendesk.account.key", "");
    }

    // ---------------------------------------------------------------------------------------
    // Permissions, files and the system
    // ---------------------------------------------------------------------------------------

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the answer arrives in onRequestPermissionsResult with code 1.
     */
    public static void setPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * True when the camera and the photos may be used; otherwise asks for them (code 1) and
     * returns false.
     */
    public static boolean checkMediaImage_and_camera_permission(Activity act) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (hasPermissions(act, permissions)) {
            return true;
        }
        setPermission(act, permissions);
        return false;
    }

    /**
     * Opens the system settings page of the app.
     */
    public static void goToAppSettings(Activity act) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", act.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    /**
     * Downloads url into the Downloads folder as fileName, with a notification when done.
     */
    public static void downloadImage(Activity activity, String fileName, String url) {
        try {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            manager.enqueue(request);
            ShowToast(activity, "Downloading " + fileName);
        } catch (Exception e) {
            writeLogs(activity, "downloadImage " + url + ": " + e);
            ShowToast(activity, "Download failed");
        }
    }

    /**
     * The file's bytes in Base64 without line breaks, "" when it cannot be read.
     */
    public static String convertImageToBase64(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            log("convertImageToBase64 " + file + ": " + e);
            return "";
        }
    }

    /**
     * True when none of the app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null
                    && Arrays.asList(process.pkgList).contains(activity.getPackageName())) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // Logging
    // ---------------------------------------------------------------------------------------

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Logcat plus a timestamped line appended to the app's log file.
     */
    public static void writeLogs(Context context, String message) {
        Log.d(TAG, String.valueOf(message));
        if (context == null) {
            return;
        }
        synchronized (CommonUtilities.class) {
            try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE_NAME), true)) {
                writer.write(format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + message + "\n");
            } catch (IOException e) {
                Log.e(TAG, "writeLogs: " + e);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Sign-out
    // ---------------------------------------------------------------------------------------

    /**
     * Ends the session: the app preferences are cleared except the device's push token (reg_id),
     * and the sign-in record goes from the security preferences, which keep the device values
     * (udid, security_token) and the server configuration. The sign-in screen then opens as a new
     * task.
     */
    public static void logoutAndNextScreen(Activity activity) {
        String pushToken = getPreference(activity, "reg_id");
        appPreferences(activity).edit().clear().putString("reg_id", pushToken).apply();
        securityPreferences(activity).edit().remove("login_history_id").apply();
        Intent intent = new Intent(activity, LogInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Signs out on the server ("logout" with the customer and the sign-in record) and then
     * locally. Any reply of the server ends the session; a failed request shows the connection
     * alert and keeps it.
     */
    public static class ValidateLogout extends AsyncTask<Void, Void, Map<String, String>> {

        private final Activity mActivity;

        public ValidateLogout(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        protected Map<String, String> doInBackground(Void... voids) {
            Map<String, String> params = new HashMap<>();
            params.put("customer_id", getPreference(mActivity, "customer_id"));
            params.put("login_history_id", getSecurity_Preference(mActivity, "login_history_id"));
            return params;
        }

        @Override
        protected void onPostExecute(Map<String, String> params) {
            ServerCall.getResponse(mActivity, "logout", params, true, new ServerCall.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    logoutAndNextScreen(mActivity);
                }

                @Override
                public void onError(String error) {
                    conncetionAlert(mActivity, mActivity.getString(R.string.val_something));
                }
            });
        }
    }
}
