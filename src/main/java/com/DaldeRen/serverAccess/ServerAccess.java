package com.DaldeRen.serverAccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.DaldeRen.StatusCodeActivity;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.AuthorizedDrivers;
import com.DaldeRen.model.BookingCheckInvers;
import com.DaldeRen.model.BuyCreditsModel;
import com.DaldeRen.model.CancelChargeModel;
import com.DaldeRen.model.CancelTrip;
import com.DaldeRen.model.CardSwipeCancelResponse;
import com.DaldeRen.model.CardSwipeResponse;
import com.DaldeRen.model.CardSwipeStatusResponse;
import com.DaldeRen.model.ChangePin;
import com.DaldeRen.model.CheckMyCarStatus;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.CreatePersonalProfileResponse;
import com.DaldeRen.model.CreditCardResponse;
import com.DaldeRen.model.CreditModel;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.DeleteCardResponse;
import com.DaldeRen.model.DriverCharges;
import com.DaldeRen.model.FinalTripDetailsBooking;
import com.DaldeRen.model.GoBase;
import com.DaldeRen.model.LiberkeeLockUnlock;
import com.DaldeRen.model.LikeBase;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.LoginResposeAuthInfo;
import com.DaldeRen.model.MembershipDetailsResponse;
import com.DaldeRen.model.MyCardsResponse;
import com.DaldeRen.model.MyRewards;
import com.DaldeRen.model.NotificationReadModel;
import com.DaldeRen.model.NotificationSettingModel;
import com.DaldeRen.model.NotificationSwitchModel;
import com.DaldeRen.model.PromoCodeResponse;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.model.ShareTrip;
import com.DaldeRen.model.TripDetailsBooking;
import com.DaldeRen.model.TripInsurance_response;
import com.DaldeRen.model.authorized_booking_response;
import com.DaldeRen.model.booking_promo_response;
import com.DaldeRen.model.confirm_booking_response;
import com.DaldeRen.model.go_base_search_list;
import com.DaldeRen.model.pre_payment_response;
import com.google.gson.Gson;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Blocking calls of the web service, made from AsyncTask.doInBackground. Each method posts a form
 * to CommonUtilities.BASE_URL + "webservice.php?request=" + NAME with the params below plus the
 * common params (ServerCall.withCommonParams: device_type, udid, token, security_token,
 * app_version, device_name, device_os_version), and parses the JSON reply with Gson into the
 * model its callers assign it to (org.json.JSONObject where they read one). Any failure gives
 * null. (enc) marks a value sent through MCrypt.encryptStringRSA: the login identifier the user
 * typed (customer number or e-mail) and secrets, as the app's other callers send them.
 * page_no and key_trip_type are sent under the names CommonUtilities.key_page_no ("page_no") and
 * CommonUtilities.key_trip_type ("key_trip_type"), as the trip screens send them.
 *
 * method                        -> request                    -> params
 * apply_promo_confirm           -> apply_promo_confirm        -> customer_id, promo_code, driver_id, base_id, booking_cost, car_id, departure_time, arrival_time
 * BuyCredits                    -> credit_ranges              -> customer_id (stored)
 * CancelBooking                 -> cancel_booking             -> customer_id, booking_id, invers_call_no
 * CancelBookingCharge           -> cancel_booking_charge      -> booking_id
 * checkEmailExists              -> check_email_exists         -> email
 * checkPhoneExists              -> check_phone_exists         -> customer_id, phone, p_code
 * ConfirmTrip                   -> confirm_trip               -> customer_id, departure_time, arrival_time, car_type_id, base_id, car_id, driver_id, add_insurance_flag, promo_code_id, slot_id, gofar_mode, latitude, longitude, previous_booking_id, selected_estimated_km, selected_rewards_points
 * DeleteMyCards                 -> delete_my_card             -> customer_id, card_id
 * EditBooking                   -> edit_booking               -> customer_id, booking_id, departure_time, arrival_time, invers_call_no
 * FinalEditBooking              -> final_edit_booking         -> customer_id, booking_id, departure_time, arrival_time, invers_call_no, car_id
 * get_invers_status_booking     -> get_invers_status_booking  -> booking_id, invers_call_no
 * getAcceptedTermsandCondition  -> accept_terms               -> customer_id (enc), terms_agreed, privacy_agreed
 * GetAddCredits                 -> add_credits                -> customer_id, buy_value
 * GetAuthenticateNewAuthLogin   -> auth_login                 -> customer_id (enc), password (enc: PIN or password), login_with ("1" number+PIN, "2" e-mail+password)
 * GetCardSwipe                  -> swipe_smart_card           -> customer_id, car_id, card_log_id
 * GetCardSwipeCancel            -> cancel_swipe_card          -> customer_id, card_log_id
 * GetCardSwipeStatus            -> get_swipe_card_status      -> customer_id, card_log_id
 * GetCarStatus                  -> check_car_status           -> customer_id, booking_id
 * GetChangePin                  -> change_pin                 -> customer_id, old_pin (enc), new_pin (enc), flag
 * GetCountry                    -> countries                  -> (none)
 * GetCreditCardsDetails         -> credit_cards               -> the caller's keys: customer_id, page_no
 * GetCredits                    -> buy_credits                -> customer_id, credit, email, name, message
 * getDeleteDefaultCard          -> delete_credit_card         -> customer_id, card_id (by position)
 * GetDriverBooking              -> booking_drivers            -> customer_id
 * GetDriverCharges              -> driver_charges             -> customer_id
 * getFavouriteGoBase            -> favourite_go_bases         -> customer_id, page_no
 * getGobaseList                 -> go_base_list               -> customer_id, page_no
 * GetJoinusdetails              -> membership_details         -> customer_id
 * GetMyCards                    -> my_cards                   -> customer_id
 * getMyPastTrips                -> customer_trips             -> customer_id, key_trip_type ("2" past), page_no
 * getMyRewords                  -> my_rewards                 -> customer_id (stored)
 * GetNotfRead                   -> read_notification          -> customer_id, push_message_id
 * GetNotification               -> notification_switch        -> customer_id, notification_status
 * GetNotificationList           -> notification_list          -> customer_id, push_message_id, page_no
 * GetPay                        -> pay_membership             -> customer_id
 * GetPromoCodeResponse          -> apply_promo_code           -> the caller's keys: customer_id, promo_code
 * getShareUrl                   -> share_trip                 -> booking_id
 * GetTripInsurance              -> trip_insurance             -> customer_id, departure_time, arrival_time
 * GetUpdateAddress              -> update_profile             -> customer_id, address_line1, address_line2, city, country, zipcode, state, country_of_nationality (by position), flag "4"
 * getUpdateDefaultCard          -> update_default_card        -> customer_id, card_id, card_name, is_default (by position)
 * GetUpdateDetails              -> update_profile             -> the caller's keys: customer_id, flag and one of email (0), date_of_birth (2), driving_licence / driving_licence2 (5), profile_pic (6), selfie_image (8), vat_number (11)
 * GetUpdateDetailsPhone         -> update_profile             -> the caller's keys: customer_id, flag (3), phone, p_code
 * GetUpdateName                 -> update_profile             -> the caller's keys: customer_id, first_name, last_name; flag "1"
 * GetUpdatePersonalEmail        -> create_personal_profile    -> the caller's keys: customer_id, email
 * GetUploadCreditCard           -> add_credit_card            -> customer_id, card_number, expiry, card_holder_name, cvv, is_default, card_type, card_name (by position)
 * GetValidateUser               -> validate_user              -> customer_id (enc)
 * liberkeeCarLockUnlock         -> the given name (lock_unlock_car) -> the caller's keys: customer_id, booking_id, latitude, longitude, invers_call_no, network_type, car_id, status, is_bluetooth_car
 * likeGobase                    -> like_go_base               -> customer_id, is_favorite ("1" add, "0" remove), base_id
 * pre_payment                   -> pre_payment                -> as confirm_trip
 * ResendMail                    -> resend_booking_mail        -> customer_id, booking_id
 * UpdateDriverProfile           -> update_driver_profile      -> the caller's keys: driver_id, section fields, flag
 * UploadCheckList               -> upload_check_list          -> the caller's pairs: booking_id, customer_id, cleanliness_level, image_no, damage_description, is_skip, cleanliness_answer, damage_photo (Base64 JPEG)
 *
 * Current Journey (journey.CurrentJourneyFragment, through ServerCall; customer_id, booking_id, latitude, longitude each):
 * current_trip_details (also from the dashboard without booking_id) -> model.CurrentTrip, the booking's or the current trip
 * locate_my_car                                             -> model.LocateMyCarResponse, the booking's car and where it is
 * start_trip, end_trip (+ is_bluetooth_car)                 -> model.CurrentTrip, ResponseFlag 1 done, 2 refused with its message
 * get_invers_status_booking and lock_unlock_car as above, while the service opens the car and for its doors
 */
public class ServerAccess {

    private final Gson gson = new Gson();

    public booking_promo_response apply_promo_confirm(Activity act, String customer_id, String promocode, String driver_id, String base_id, String booking_cost, String car_id, String departure_time, String arrival_time) {
        return call(act, "apply_promo_confirm", form(
                "customer_id", customer_id,
                "promo_code", promocode,
                "driver_id", driver_id,
                "base_id", base_id,
                "booking_cost", booking_cost,
                "car_id", car_id,
                "departure_time", departure_time,
                "arrival_time", arrival_time), booking_promo_response.class);
    }

    public CreditModel BuyCredits(Activity activity) {
        return call(activity, "credit_ranges", form("customer_id", CommonUtilities.getPreference(activity, "customer_id")), CreditModel.class);
    }

    public CancelTrip CancelBooking(Activity activity, String customer_id, String booking_id, String invers_call_no) {
        return call(activity, "cancel_booking", form(
                "customer_id", customer_id,
                "booking_id", booking_id,
                "invers_call_no", invers_call_no), CancelTrip.class);
    }

    public CancelChargeModel CancelBookingCharge(Activity activity, String booking_id) {
        return call(activity, "cancel_booking_charge", form("booking_id", booking_id), CancelChargeModel.class);
    }

    public ResponseModel checkEmailExists(Activity activity, String email) {
        return call(activity, "check_email_exists", form("email", email), ResponseModel.class);
    }

    public ResponseModel checkPhoneExists(Activity activity, String customer_id, String phone, String pCode) {
        return call(activity, "check_phone_exists", form(
                "customer_id", customer_id,
                "phone", phone,
                "p_code", pCode), ResponseModel.class);
    }

    public confirm_booking_response ConfirmTrip(Activity activity, String customer_id, String departure_time, String arrival_time, String car_type_id, String base_id, String car_id, String driver_id, String add_insurance_flag, String promo_code_id, String slot_id, String gofar_mode, String latitude, String longitude, String previous_booking_id, String selected_estimated_km, String selected_rewards_points) {
        return call(activity, "confirm_trip", bookingForm(customer_id, departure_time, arrival_time, car_type_id, base_id, car_id, driver_id, add_insurance_flag, promo_code_id, slot_id, gofar_mode, latitude, longitude, previous_booking_id, selected_estimated_km, selected_rewards_points), confirm_booking_response.class);
    }

    public DeleteCardResponse DeleteMyCards(Activity activity, String customer_id, String cardid) {
        return call(activity, "delete_my_card", form(
                "customer_id", customer_id,
                "card_id", cardid), DeleteCardResponse.class);
    }

    public TripDetailsBooking EditBooking(Activity activity, String customer_id, String booking_id, String departure, String arrival, String invers_call_no) {
        return call(activity, "edit_booking", form(
                "customer_id", customer_id,
                "booking_id", booking_id,
                "departure_time", departure,
                "arrival_time", arrival,
                "invers_call_no", invers_call_no), TripDetailsBooking.class);
    }

    public FinalTripDetailsBooking FinalEditBooking(Activity activity, String customerid, String bookid, String departure, String arrival, String invers_call_no, String carid) {
        return call(activity, "final_edit_booking", form(
                "customer_id", customerid,
                "booking_id", bookid,
                "departure_time", departure,
                "arrival_time", arrival,
                "invers_call_no", invers_call_no,
                "car_id", carid), FinalTripDetailsBooking.class);
    }

    public BookingCheckInvers get_invers_status_booking(Activity activity, String booking_id, String invers_call_no) {
        return call(activity, "get_invers_status_booking", form(
                "booking_id", booking_id,
                "invers_call_no", invers_call_no), BookingCheckInvers.class);
    }

    public LoginRespose getAcceptedTermsandCondition(Activity act, String strCustomerNumber, String terms_agreed, String privacy_agreed) {
        try {
            return call(act, "accept_terms", form(
                    "customer_id", MCrypt.encryptStringRSA(strCustomerNumber),
                    "terms_agreed", terms_agreed,
                    "privacy_agreed", privacy_agreed), LoginRespose.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ResponseModel GetAddCredits(Activity activity, String customerid, String buyvalue) {
        return call(activity, "add_credits", form(
                "customer_id", customerid,
                "buy_value", buyvalue), ResponseModel.class);
    }

    public LoginResposeAuthInfo GetAuthenticateNewAuthLogin(Activity act, String strCustomerNumber, String strPin, String login_with) {
        try {
            return call(act, "auth_login", form(
                    "customer_id", MCrypt.encryptStringRSA(strCustomerNumber),
                    "password", MCrypt.encryptStringRSA(strPin),
                    "login_with", login_with), LoginResposeAuthInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CardSwipeResponse GetCardSwipe(Activity activity, String customer_id, String selectedCarId, String card_log_id) {
        return call(activity, "swipe_smart_card", form(
                "customer_id", customer_id,
                "car_id", selectedCarId,
                "card_log_id", card_log_id), CardSwipeResponse.class);
    }

    public CardSwipeCancelResponse GetCardSwipeCancel(Activity activity, String customer_id, String card_log_id) {
        return call(activity, "cancel_swipe_card", form(
                "customer_id", customer_id,
                "card_log_id", card_log_id), CardSwipeCancelResponse.class);
    }

    public CardSwipeStatusResponse GetCardSwipeStatus(Activity activity, String customer_id, String card_log_id) {
        return call(activity, "get_swipe_card_status", form(
                "customer_id", customer_id,
                "card_log_id", card_log_id), CardSwipeStatusResponse.class);
    }

    public CheckMyCarStatus GetCarStatus(Activity activity, String customer_id, String booking_id) {
        return call(activity, "check_car_status", form(
                "customer_id", customer_id,
                "booking_id", booking_id), CheckMyCarStatus.class);
    }

    public ChangePin GetChangePin(Activity activity, String customer_id, String oldpin, String newpin, String flag) {
        try {
            return call(activity, "change_pin", form(
                    "customer_id", customer_id,
                    "old_pin", MCrypt.encryptStringRSA(oldpin),
                    "new_pin", MCrypt.encryptStringRSA(newpin),
                    "flag", flag), ChangePin.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CountryResponse GetCountry(Activity activity) {
        return call(activity, "countries", form(), CountryResponse.class);
    }

    public CreditCardResponse GetCreditCardsDetails(Activity activity, String[] param_key, String[] param_value) {
        return call(activity, "credit_cards", form(param_key, param_value), CreditCardResponse.class);
    }

    public BuyCreditsModel GetCredits(Activity activity, String userId, String credit, String email, String name, String message) {
        return call(activity, "buy_credits", form(
                "customer_id", userId,
                "credit", credit,
                "email", email,
                "name", name,
                "message", message), BuyCreditsModel.class);
    }

    /**
     * value: customer id, card id.
     */
    public JSONObject getDeleteDefaultCard(Activity act, String[] value) {
        return callJson(act, "delete_credit_card", form(new String[]{"customer_id", "card_id"}, value));
    }

    public authorized_booking_response GetDriverBooking(Activity activity, String customer_id) {
        return call(activity, "booking_drivers", form("customer_id", customer_id), authorized_booking_response.class);
    }

    public DriverCharges GetDriverCharges(Activity mActivity, String customer_id) {
        return call(mActivity, "driver_charges", form("customer_id", customer_id), DriverCharges.class);
    }

    public GoBase getFavouriteGoBase(Activity activity, String customer_id, String pageno) {
        return call(activity, "favourite_go_bases", form(
                "customer_id", customer_id,
                CommonUtilities.key_page_no, pageno), GoBase.class);
    }

    public go_base_search_list getGobaseList(Activity activity, String customer_id, String pageno) {
        return call(activity, "go_base_list", form(
                "customer_id", customer_id,
                CommonUtilities.key_page_no, pageno), go_base_search_list.class);
    }

    public MembershipDetailsResponse GetJoinusdetails(Activity activity, String customerId) {
        return call(activity, "membership_details", form("customer_id", customerId), MembershipDetailsResponse.class);
    }

    public MyCardsResponse GetMyCards(Activity activity, String customer_id) {
        return call(activity, "my_cards", form("customer_id", customer_id), MyCardsResponse.class);
    }

    public CustomerPastTrip getMyPastTrips(Activity activity, String customer_id, String trip_type, String pageno) {
        return call(activity, "customer_trips", form(
                "customer_id", customer_id,
                CommonUtilities.key_trip_type, trip_type,
                CommonUtilities.key_page_no, pageno), CustomerPastTrip.class);
    }

    public MyRewards getMyRewords(Activity mActivity) {
        return call(mActivity, "my_rewards", form("customer_id", CommonUtilities.getPreference(mActivity, "customer_id")), MyRewards.class);
    }

    public NotificationReadModel GetNotfRead(Activity activity, String user_id, String pushmsg) {
        return call(activity, "read_notification", form(
                "customer_id", user_id,
                "push_message_id", pushmsg), NotificationReadModel.class);
    }

    public NotificationSwitchModel GetNotification(Activity activity, String user_id, int status) {
        return call(activity, "notification_switch", form(
                "customer_id", user_id,
                "notification_status", String.valueOf(status)), NotificationSwitchModel.class);
    }

    public NotificationSettingModel GetNotificationList(Activity activity, String user_id, String pushmsg, String pageCount) {
        return call(activity, "notification_list", form(
                "customer_id", user_id,
                "push_message_id", pushmsg,
                CommonUtilities.key_page_no, pageCount), NotificationSettingModel.class);
    }

    public ResponseModel GetPay(Activity activity, String customerId) {
        return call(activity, "pay_membership", form("customer_id", customerId), ResponseModel.class);
    }

    public PromoCodeResponse GetPromoCodeResponse(Activity activity, String[] key, String[] value) {
        return call(activity, "apply_promo_code", form(key, value), PromoCodeResponse.class);
    }

    public ShareTrip getShareUrl(Activity activity, String bookingId) {
        return call(activity, "share_trip", form("booking_id", bookingId), ShareTrip.class);
    }

    public TripInsurance_response GetTripInsurance(Activity activity, String customer_id, String departure_time, String arrival_time) {
        return call(activity, "trip_insurance", form(
                "customer_id", customer_id,
                "departure_time", departure_time,
                "arrival_time", arrival_time), TripInsurance_response.class);
    }

    /**
     * apiparams by position: customer id, address lines 1 and 2, city, country id, zipcode,
     * state (city or county), country of nationality id. Flag "4" is the address section of
     * update_profile, as for an authorised driver.
     */
    public LoginRespose GetUpdateAddress(Activity activity, String[] apiparams) {
        Map<String, String> params = form(new String[]{"customer_id", "address_line1", "address_line2", "city", "country", "zipcode", "state", "country_of_nationality"}, apiparams);
        params.put("flag", "4");
        return call(activity, "update_profile", params, LoginRespose.class);
    }

    /**
     * value: customer id, card id, card name, default flag.
     */
    public JSONObject getUpdateDefaultCard(Activity act, String[] value) {
        return callJson(act, "update_default_card", form(new String[]{"customer_id", "card_id", "card_name", "is_default"}, value));
    }

    public LoginRespose GetUpdateDetails(Activity activity, String[] key, String[] value) {
        return call(activity, "update_profile", form(key, value), LoginRespose.class);
    }

    public LoginRespose GetUpdateDetailsPhone(Activity activity, String[] name, String[] values) {
        return call(activity, "update_profile", form(name, values), LoginRespose.class);
    }

    /**
     * Flag "1" is the name section of update_profile, as for an authorised driver.
     */
    public LoginRespose GetUpdateName(Activity activity, String[] tag, String[] value) {
        Map<String, String> params = form(tag, value);
        params.put("flag", "1");
        return call(activity, "update_profile", params, LoginRespose.class);
    }

    public CreatePersonalProfileResponse GetUpdatePersonalEmail(Activity activity, String[] tag, String[] value) {
        return call(activity, "create_personal_profile", form(tag, value), CreatePersonalProfileResponse.class);
    }

    /**
     * stringData by position: customer id, card number, expiry, holder name, CVV, default flag,
     * card type, card name.
     */
    public CreditCardResponse GetUploadCreditCard(Activity activity, String[] stringData) {
        return call(activity, "add_credit_card", form(new String[]{"customer_id", "card_number", "expiry", "card_holder_name", "cvv", "is_default", "card_type", "card_name"}, stringData), CreditCardResponse.class);
    }

    public JSONObject GetValidateUser(Activity activity, String strCustomerNumber) {
        try {
            return callJson(activity, "validate_user", form("customer_id", MCrypt.encryptStringRSA(strCustomerNumber)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * request is the name to post to ("lock_unlock_car").
     */
    public LiberkeeLockUnlock liberkeeCarLockUnlock(Activity act, String[] key, String[] value, String request) {
        return call(act, request, form(key, value), LiberkeeLockUnlock.class);
    }

    public LikeBase likeGobase(Activity activity, String customer_id, String is_favorite, String base_id) {
        return call(activity, "like_go_base", form(
                "customer_id", customer_id,
                "is_favorite", is_favorite,
                "base_id", base_id), LikeBase.class);
    }

    public pre_payment_response pre_payment(Activity activity, String customer_id, String departure_time, String arrival_time, String car_type_id, String base_id, String car_id, String driver_id, String add_insurance_flag, String promo_code_id, String slot_id, String gofar_mode, String latitude, String longitude, String previous_booking_id, String selected_estimated_km, String selected_rewards_points) {
        return call(activity, "pre_payment", bookingForm(customer_id, departure_time, arrival_time, car_type_id, base_id, car_id, driver_id, add_insurance_flag, promo_code_id, slot_id, gofar_mode, latitude, longitude, previous_booking_id, selected_estimated_km, selected_rewards_points), pre_payment_response.class);
    }

    public ResponseModel ResendMail(Activity activity, String customerid, String bookid) {
        return call(activity, "resend_booking_mail", form(
                "customer_id", customerid,
                "booking_id", bookid), ResponseModel.class);
    }

    /**
     * step is the section of the caller's screen (1 name ... 5 licence); the server reads the
     * flag among colNames, which is not always the same number.
     */
    public AuthorizedDrivers UpdateDriverProfile(Activity activity, String[] colNames, String[] colValues, int step) {
        return call(activity, "update_driver_profile", form(colNames, colValues), AuthorizedDrivers.class);
    }

    public ResponseModel UploadCheckList(Context activity, ArrayList<BasicNameValuePair> hasmap) {
        Map<String, String> params = new LinkedHashMap<>();
        for (BasicNameValuePair pair : hasmap) {
            params.put(pair.getName(), pair.getValue());
        }
        return call(activity, "upload_check_list", params, ResponseModel.class);
    }

    private static Map<String, String> bookingForm(String customer_id, String departure_time, String arrival_time, String car_type_id, String base_id, String car_id, String driver_id, String add_insurance_flag, String promo_code_id, String slot_id, String gofar_mode, String latitude, String longitude, String previous_booking_id, String selected_estimated_km, String selected_rewards_points) {
        return form(
                "customer_id", customer_id,
                "departure_time", departure_time,
                "arrival_time", arrival_time,
                "car_type_id", car_type_id,
                "base_id", base_id,
                "car_id", car_id,
                "driver_id", driver_id,
                "add_insurance_flag", add_insurance_flag,
                "promo_code_id", promo_code_id,
                "slot_id", slot_id,
                "gofar_mode", gofar_mode,
                "latitude", latitude,
                "longitude", longitude,
                "previous_booking_id", previous_booking_id,
                "selected_estimated_km", selected_estimated_km,
                "selected_rewards_points", selected_rewards_points);
    }

    /**
     * Name/value pairs in order.
     */
    private static Map<String, String> form(String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Parallel arrays: the name at i goes with the value at i.
     */
    private static Map<String, String> form(String[] names, String[] values) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < names.length && i < values.length; i++) {
            params.put(names[i], values[i]);
        }
        return params;
    }

    private <T> T call(Context context, String request, Map<String, String> params, Class<T> type) {
        String reply = post(context, request, params);
        if (reply == null) {
            return null;
        }
        try {
            return gson.fromJson(reply, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private JSONObject callJson(Context context, String request, Map<String, String> params) {
        String reply = post(context, request, params);
        if (reply == null) {
            return null;
        }
        try {
            return new JSONObject(reply);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The one POST every method goes through. It returns the reply text, or null after a network
     * failure, an HTTP error status, or a reply that is not JSON; the last one also opens
     * StatusCodeActivity from a screen, as Maintenance_Activity.PutRequest does.
     */
    private String post(Context context, String request, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : ServerCall.withCommonParams(context, params).entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

            URL url = new URL(ServerCall.requestUrl(request));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            String result = reply.toString("UTF-8");
            if (!result.trim().startsWith("{")) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    context.startActivity(new Intent(context, StatusCodeActivity.class));
                }
                return null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
