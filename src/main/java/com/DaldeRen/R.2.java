package com.DaldeRen;

public final class R {
    public static final class id {
        public static final int viewDivider = 0x7f0a0abd;
        public static final int viewDivider1 = 0x7f0a0abe;
        public static final int viewDivider2 = 0x7f0a0abf;
        public static final int viewDivider3 = 0x7f0a0ac0;
        public static final int viewDivider4 = 0x7f0a0ac1;
        public static final int viewDivider5 = 0x7f0a0ac2;
        public static final int viewInfo = 0x7f0a0ac3;
        public static final int viewInsurance = 0x7f0a0ac4;
        public static final int viewLLConsent = 0x7f0a0ac5;
        public static final int viewLicenceDetail = 0x7f0a0ac6;
        public static final int viewReward = 0x7f0a0ac7;
        public static final int viewTop = 0x7f0a0ac8;
        public static final int viewUnderline = 0x7f0a0ac9;
        public static final int view_1 = 0x7f0a0aca;
        public static final int view_CarCollection = 0x7f0a0acb;
        public static final int view_CarReturn = 0x7f0a0acc;
        public static final int view_HowToOpen = 0x7f0a0acd;
        public static final int view_ReadyForCollection = 0x7f0a0ace;
        public static final int view_drawer_item = 0x7f0a0ae4;
        public static final int view_model = 0x7f0a0ae5;
        public static final int view_parking = 0x7f0a0ae9;
        public static final int walletRecyclerview = 0x7f0a0afd;
        public static final int webDesc = 0x7f0a0b02;
        public static final int webview = 0x7f0a0b04;
        public static final int webviewEuSignUp = 0x7f0a0b05;
        public static final int webview_subscription = 0x7f0a0b06;
        public static final int whitelayout = 0x7f0a0b08;

        private id() {}
    }

    public static final class integer {
        public static final int com_appboy_default_notification_accent_color = 0x7f0b0005;
        public static final int maxLengthLicenceNumber = 0x7f0b0034;
        public static final int maxLengthOTPview = 0x7f0b0035;
        public static final int maxLengthPinView = 0x7f0b0036;
        public static final int minLengthPassword = 0x7f0b0038;
        public static final int minLengthPhone = 0x7f0b0039;
        public static final int strokeWidth = 0x7f0b0053;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_accept_terms = 0x7f0d001c;
        public static final int activity_add_driver = 0x7f0d001d;
        public static final int activity_add_driver_detail = 0x7f0d001e;
        public static final int activity_add_go_base = 0x7f0d001f;
        public static final int activity_booking_authorised_driver = 0x7f0d0020;
        public static final int activity_car_image = 0x7f0d0021;
        public static final int activity_car_lock_unlock = 0x7f0d0022;
        public static final int activity_carvolo_upload_image = 0x7f0d0023;
        public static final int activity_checklist = 0x7f0d0024;
        public static final int activity_crop_image = 0x7f0d0025;
        public static final int activity_dashboard_ = 0x7f0d0026;
        public static final int activity_discover_device = 0x7f0d0027;
        public static final int activity_driver_profile_update = 0x7f0d0028;
        public static final int activity_eu_signup = 0x7f0d0029;
        public static final int activity_favourite_go_base = 0x7f0d002a;
        public static final int activity_find_my_car = 0x7f0d002b;
        public static final int activity_forgot_password = 0x7f0d002c;
        public static final int activity_gocarinfo = 0x7f0d002d;
        public static final int activity_join_now = 0x7f0d002e;
        public static final int activity_log_in = 0x7f0d002f;
        public static final int activity_login_email_new_password = 0x7f0d0030;
        public static final int activity_login_otp_verfy_2fa = 0x7f0d0031;
        public static final int activity_login_phone_number_2fa = 0x7f0d0032;
        public static final int activity_login_with_customer_number = 0x7f0d0033;
        public static final int activity_login_with_email_password = 0x7f0d0034;
        public static final int activity_maps = 0x7f0d0035;
        public static final int activity_my_cards = 0x7f0d0036;
        public static final int activity_mycards_map = 0x7f0d0037;
        public static final int activity_mycreditcard = 0x7f0d0038;
        public static final int activity_mytripdetails = 0x7f0d0039;
        public static final int activity_mytripdetails2 = 0x7f0d003a;
        public static final int activity_notdetails = 0x7f0d003b;
        public static final int activity_notification_alert = 0x7f0d003c;
        public static final int activity_notification_setting = 0x7f0d003d;
        public static final int activity_notificationswitch = 0x7f0d003e;
        public static final int activity_on_boarding = 0x7f0d003f;
        public static final int activity_parking_slot = 0x7f0d0040;
        public static final int activity_re_open_car = 0x7f0d0041;
        public static final int activity_referral_code = 0x7f0d0042;
        public static final int activity_rewards_point_history = 0x7f0d0043;
        public static final int activity_splash = 0x7f0d0044;
        public static final int activity_status_code = 0x7f0d0045;
        public static final int activity_subscription_web_view = 0x7f0d0046;
        public static final int activity_swipe_card = 0x7f0d0047;
        public static final int activity_swipe_card_failed = 0x7f0d0048;
        public static final int activity_swipe_card_sucess = 0x7f0d0049;
        public static final int activity_terms_and_conditions = 0x7f0d004a;
        public static final int activity_trip_insurance = 0x7f0d004b;
        public static final int add_credit = 0x7f0d004c;
        public static final int addcredit_settings = 0x7f0d004d;
        public static final int address_change = 0x7f0d004e;
        public static final int app_bar_dashboard_ = 0x7f0d004f;
        public static final int authorized_drivers_detail = 0x7f0d0050;
        public static final int authorizeddrivers = 0x7f0d0051;
        public static final int bottom_dialog = 0x7f0d0052;
        public static final int bottom_notification_dialog = 0x7f0d0053;
        public static final int buy_credit = 0x7f0d0054;
        public static final int car_availability = 0x7f0d0055;
        public static final int car_type_row = 0x7f0d0056;
        public static final int change_pin = 0x7f0d0057;
        public static final int change_pin_dialog = 0x7f0d0058;
        public static final int confirm_booking_dialog = 0x7f0d0077;
        public static final int contactus = 0x7f0d0078;
        public static final int content_dashboard_ = 0x7f0d0079;
        public static final int currentjourney = 0x7f0d007a;
        public static final int custom_info_window = 0x7f0d007c;
        public static final int custom_infowindow = 0x7f0d007d;
        public static final int customaccnt = 0x7f0d007e;
        public static final int customspinner = 0x7f0d007f;
        public static final int date_of_birth_change = 0x7f0d0080;
        public static final int date_picker = 0x7f0d0081;
        public static final int dialog_alert = 0x7f0d0091;
        public static final int dialog_bottomsheet_country_code = 0x7f0d0092;
        public static final int dialog_car_not_back_yet = 0x7f0d0093;
        public static final int dialog_carvoloo_feedback = 0x7f0d0094;
        public static final int dialog_country_code = 0x7f0d0096;
        public static final int dialog_dont_have_idp = 0x7f0d0097;
        public static final int dialog_end_trip = 0x7f0d0098;
        public static final int dialog_holding = 0x7f0d0099;
        public static final int dialog_image_picker = 0x7f0d009a;
        public static final int dialog_layout_add_card = 0x7f0d009b;
        public static final int dialog_layout_licence_alert = 0x7f0d009c;
        public static final int dialog_layout_notifiaction_alert = 0x7f0d009d;
        public static final int dialog_layout_pop_up_booking = 0x7f0d009e;
        public static final int dialog_refuel = 0x7f0d009f;
        public static final int dialog_search_by_datetime = 0x7f0d00a0;
        public static final int dialog_start_trip_failed = 0x7f0d00a1;
        public static final int drawer_list_item = 0x7f0d0107;
        public static final int email_change = 0x7f0d0108;
        public static final int email_personal_change = 0x7f0d0109;
        public static final int end_trip_card_layout = 0x7f0d010a;
        public static final int filter_custom_list = 0x7f0d010c;
        public static final int fragment_car_rental_in_progress = 0x7f0d010d;
        public static final int fragment_holding_licence = 0x7f0d010e;
        public static final int fragment_invoice = 0x7f0d010f;
        public static final int fragment_my_discount = 0x7f0d0110;
        public static final int fragment_my_rewards = 0x7f0d0111;
        public static final int fragment_my_wallet = 0x7f0d0112;
        public static final int fragment_profile = 0x7f0d0113;
        public static final int fragment_scanning = 0x7f0d0114;
        public static final int fragment_subscription_web_view = 0x7f0d0115;
        public static final int fragment_thank_youragment = 0x7f0d0116;
        public static final int fragment_trip = 0x7f0d0117;
        public static final int fragment_upload_licence = 0x7f0d0118;
        public static final int fragment_web_view = 0x7f0d0119;
        public static final int fragment_welcome = 0x7f0d011a;
        public static final int fragment_your_booking = 0x7f0d011b;
        public static final int full_name_change = 0x7f0d011c;
        public static final int item_booking_cost = 0x7f0d0120;
        public static final int item_checklist = 0x7f0d0121;
        public static final int item_cleanliness_option = 0x7f0d0122;
        public static final int item_filter_car_type = 0x7f0d0123;
        public static final int item_for_idp = 0x7f0d0124;
        public static final int item_header_reward_history = 0x7f0d0125;
        public static final int item_licence_image = 0x7f0d0126;
        public static final int item_reward_history = 0x7f0d0127;
        public static final int item_spinner_selected = 0x7f0d0128;
        public static final int item_spn_car_type = 0x7f0d0129;
        public static final int item_trip_cost = 0x7f0d012a;
        public static final int layout_error_dialog = 0x7f0d012b;
        public static final int layout_maintenance = 0x7f0d012c;
        public static final int layout_success_dialog = 0x7f0d012d;
        public static final int licence_details_change = 0x7f0d0130;
        public static final int loading_dialog = 0x7f0d0131;
        public static final int make_booking3 = 0x7f0d0139;
        public static final int my_profile = 0x7f0d017a;
        public static final int my_profile1 = 0x7f0d017b;
        public static final int my_profile2 = 0x7f0d017c;
        public static final int my_wallet_item_layout = 0x7f0d017d;
        public static final int near_go_base_layout = 0x7f0d017e;
        public static final int notificationsetting_adapter = 0x7f0d018e;
        public static final int other_car_layout = 0x7f0d01f7;
        public static final int other_slot_detail = 0x7f0d01f8;
        public static final int pasttrip = 0x7f0d01f9;
        public static final int phone_number_change = 0x7f0d01fa;
        public static final int pre_payment_dialog = 0x7f0d01fb;
        public static final int progressbar = 0x7f0d020c;
        public static final int promo_code = 0x7f0d020d;
        public static final int rating = 0x7f0d020e;
        public static final int row_access_card = 0x7f0d020f;
        public static final int row_authorozed_drivers = 0x7f0d0210;
        public static final int row_creditcard = 0x7f0d0211;
        public static final int row_describe_car_image = 0x7f0d0212;
        public static final int row_discount = 0x7f0d0213;
        public static final int row_discount_detail_list = 0x7f0d0214;
        public static final int row_favourite_go_base = 0x7f0d0215;
        public static final int row_invoice = 0x7f0d0216;
        public static final int row_past_trip = 0x7f0d0217;
        public static final int row_rewards_info = 0x7f0d0218;
        public static final int row_trip = 0x7f0d0219;
        public static final int row_trip_header = 0x7f0d021a;
        public static final int search_view = 0x7f0d021b;
        public static final int set_default_card = 0x7f0d021f;
        public static final int signup_membershipfee = 0x7f0d0220;
        public static final int slotdetail = 0x7f0d0221;
        public static final int spinner_go_rewards_point_dropdown = 0x7f0d0222;
        public static final int spinner_item_authorised_driver = 0x7f0d0223;
        public static final int spinner_test = 0x7f0d0224;
        public static final int spinner_test_driver = 0x7f0d0225;
        public static final int spinner_test_dropdown = 0x7f0d0226;
        public static final int spinner_test_without_margin = 0x7f0d0227;
        public static final int terms_and_condition_approve = 0x7f0d0229;
        public static final int upcomingtrip = 0x7f0d0231;
        public static final int vat_number_change = 0x7f0d0232;
        public static final int webview_terms = 0x7f0d0233;

        private layout() {}
    }

    public static final class menu {
        public static final int dashboard_ = 0x7f0f0000;
        public static final int menu_forgotpwd = 0x7f0f0002;
        public static final int menu_login = 0x7f0f0003;
        public static final int menu_main = 0x7f0f0004;

        private menu() {}
    }
}
