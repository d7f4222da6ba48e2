package com.DaldeRen;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int bounce_animation_in = 0x7f01000c;
        public static final int btn_text_animation = 0x7f010019;
        public static final int car_animation = 0x7f01001a;
        public static final int fade_in = 0x7f01002b;
        public static final int fade_in_500 = 0x7f01002c;
        public static final int fadin = 0x7f01002d;
        public static final int fadout = 0x7f01002e;
        public static final int img_animation = 0x7f010030;
        public static final int pulse = 0x7f010048;
        public static final int reverse_img_slider = 0x7f010049;
    }

    public static final class array {
        private array() {}

        public static final int country = 0x7f030000;
        public static final int country1 = 0x7f030001;
        public static final int county = 0x7f030002;
        public static final int nav_drawer_items = 0x7f030003;
    }

    public static final class attr {
        private attr() {}

        public static final int OtpCursorColor = 0x7f040000;
        public static final int OtpCursorWidth = 0x7f040001;
        public static final int OtpHideLineWhenFilled = 0x7f040002;
        public static final int OtpItemCount = 0x7f040003;
        public static final int OtpItemHeight = 0x7f040004;
        public static final int OtpItemRadius = 0x7f040005;
        public static final int OtpItemSpacing = 0x7f040006;
        public static final int OtpItemWidth = 0x7f040007;
        public static final int OtpLineColor = 0x7f040008;
        public static final int OtpLineWidth = 0x7f040009;
        public static final int OtpMaskingChar = 0x7f04000a;
        public static final int OtpRtlTextDirection = 0x7f04000b;
        public static final int OtpState_filled = 0x7f04000c;
        public static final int OtpViewType = 0x7f04000d;
        public static final int cpb_backgroundColor = 0x7f0401ac;
        public static final int cpb_hasShadow = 0x7f0401ad;
        public static final int cpb_progressColor = 0x7f0401ae;
        public static final int cpb_strokeWidth = 0x7f0401af;
        public static final int cpb_subtitle = 0x7f0401b0;
        public static final int cpb_subtitleColor = 0x7f0401b1;
        public static final int cpb_title = 0x7f0401b2;
        public static final int cpb_titleColor = 0x7f0401b3;
        public static final int exampleColor = 0x7f04022b;
        public static final int exampleDimension = 0x7f04022c;
        public static final int exampleDrawable = 0x7f04022d;
        public static final int exampleString = 0x7f04022e;
        public static final int incompleteProgressColor = 0x7f0402e0;
        public static final int max = 0x7f0403dc;
        public static final int min = 0x7f0403ee;
        public static final int otpViewStyle = 0x7f0404a4;
        public static final int progress = 0x7f0404e1;
        public static final int progressBarThickness = 0x7f0404e4;
        public static final int progressColor = 0x7f0404e5;
        public static final int progressbarColor = 0x7f0404e6;
        public static final int strokeWidth = 0x7f040586;
    }

    public static final class bool {
        private bool() {}

        public static final int com_appboy_firebase_cloud_messaging_registration_enabled = 0x7f050002;
        public static final int com_appboy_handle_push_deep_links_automatically = 0x7f050003;
        public static final int ga_autoActivityTracking = 0x7f050008;
        public static final int ga_reportUncaughtExceptions = 0x7f050009;
    }

    public static final class color {
        private color() {}

        public static final int BuyerCredit = 0x7f060000;
        public static final int black = 0x7f060022;
        public static final int black44 = 0x7f060023;
        public static final int charcoal = 0x7f060034;
        public static final int chat_btn_color = 0x7f060035;
        public static final int circle_blue = 0x7f060036;
        public static final int circle_yellow = 0x7f060037;
        public static final int colorEnd = 0x7f060038;
        public static final int colorEuropeDivider = 0x7f060039;
        public static final int colorMiddle = 0x7f06003a;
        public static final int colorStart = 0x7f06003b;
        public static final int color_0072b1 = 0x7f06003c;
        public static final int color_00acee = 0x7f06003d;
        public static final int color_054C19 = 0x7f06003e;
        public static final int color_065F1F = 0x7f06003f;
        public static final int color_160F58 = 0x7f060040;
        public static final int color_3b5998 = 0x7f060041;
        public static final int color_414042 = 0x7f060042;
        public static final int color_499E00 = 0x7f060043;
        public static final int color_5BC500 = 0x7f060044;
        public static final int color_5BC50040 = 0x7f060045;
        public static final int color_5E9F9 = 0x7f060046;
        public static final int color_717071 = 0x7f060047;
        public static final int color_7D1E9A = 0x7f060048;
        public static final int color_82AF8F = 0x7f060049;
        public static final int color_84D340 = 0x7f06004a;
        public static final int color_9C26C1 = 0x7f06004b;
        public static final int color_A05B00 = 0x7f06004c;
        public static final int color_A09FA0 = 0x7f06004d;
        public static final int color_B41E1E = 0x7f06004e;
        public static final int color_C50000 = 0x7f06004f;
        public static final int color_CFCFD0 = 0x7f060050;
        public static final int color_D0D5DD = 0x7f060051;
        public static final int color_D2D3D3 = 0x7f060052;
        public static final int color_D6F1BF = 0x7f060053;
        public static final int color_DA3535 = 0x7f060054;
        public static final int color_DDDDDD = 0x7f060055;
        public static final int color_DDDEDE = 0x7f060056;
        public static final int color_E2574C = 0x7f060057;
        public static final int color_E42415 = 0x7f060058;
        public static final int color_E61B6A = 0x7f060059;
        public static final int color_E6C9EF = 0x7f06005a;
        public static final int color_E9E9E9 = 0x7f06005b;
        public static final int color_ECECEC = 0x7f06005c;
        public static final int color_EFF9E5 = 0x7f06005d;
        public static final int color_F1F1F1 = 0x7f06005e;
        public static final int color_F4F4F4 = 0x7f06005f;
        public static final int color_FAFBFB = 0x7f060060;
        public static final int darkGray = 0x7f060097;
        public static final int disabled_color = 0x7f0600e8;
        public static final int gofar_blue = 0x7f0600ed;
        public static final int gofar_blue_status = 0x7f0600ee;
        public static final int gofar_label = 0x7f0600ef;
        public static final int gray = 0x7f0600f0;
        public static final int gray67 = 0x7f0600f1;
        public static final int green_ = 0x7f0600f2;
        public static final int greenishWhite = 0x7f0600f3;
        public static final int greyish_black = 0x7f0600f4;
        public static final int greyish_white = 0x7f0600f5;
        public static final int lightGray = 0x7f0600ff;
        public static final int lightestGray = 0x7f060100;
        public static final int lime = 0x7f060101;
        public static final int orange = 0x7f06048c;
        public static final int pink = 0x7f06048d;
        public static final int red = 0x7f060497;
        public static final int status_bar_color = 0x7f06049e;
        public static final int transparent = 0x7f0604a8;
        public static final int white = 0x7f0604c2;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int add_img_size = 0x7f070052;
        public static final int carddpx = 0x7f070055;
        public static final int carddpy = 0x7f070056;
        public static final int dp5 = 0x7f0700f9;
        public static final int dp_16 = 0x7f0700fa;
        public static final int dpx = 0x7f0700fb;
        public static final int dpy = 0x7f0700fc;
        public static final int height150 = 0x7f070101;
        public static final int height170 = 0x7f070102;
        public static final int height173 = 0x7f070103;
        public static final int height250 = 0x7f070104;
        public static final int height406 = 0x7f070105;
        public static final int height50 = 0x7f070106;
        public static final int height_100 = 0x7f070107;
        public static final int height_65 = 0x7f070108;
        public static final int imageHeight = 0x7f070110;
        public static final int imageW = 0x7f070111;
        public static final int imageWidth = 0x7f070112;
        public static final int locak_img_size = 0x7f070116;
        public static final int margin10 = 0x7f07037d;
        public static final int margin_42 = 0x7f07037e;
        public static final int margin_fuel_dialog = 0x7f07037f;
        public static final int margin_licence = 0x7f070380;
        public static final int margin_right_txt_gofar = 0x7f070381;
        public static final int otp_view_cursor_width = 0x7f0705f9;
        public static final int otp_view_item_line_width = 0x7f0705fa;
        public static final int otp_view_item_radius = 0x7f0705fb;
        public static final int otp_view_item_size = 0x7f0705fc;
        public static final int otp_view_item_spacing = 0x7f0705fd;
        public static final int padding10 = 0x7f0705fe;
        public static final int padding100 = 0x7f0705ff;
        public static final int padding120 = 0x7f070600;
        public static final int padding160 = 0x7f070601;
        public static final int padding20 = 0x7f070602;
        public static final int padding30 = 0x7f070603;
        public static final int padding300 = 0x7f070604;
        public static final int padding320 = 0x7f070605;
        public static final int padding40 = 0x7f070606;
        public static final int padding50 = 0x7f070607;
        public static final int padding60 = 0x7f070608;
        public static final int padding70 = 0x7f070609;
        public static final int padding8 = 0x7f07060a;
        public static final int padding80 = 0x7f07060b;
        public static final int padding90 = 0x7f07060c;
        public static final int text10 = 0x7f07061a;
        public static final int text14 = 0x7f07061b;
        public static final int text16 = 0x7f07061c;
        public static final int text16_67 = 0x7f07061d;
        public static final int text17 = 0x7f07061e;
        public static final int text17_67 = 0x7f07061f;
        public static final int text18 = 0x7f070620;
        public static final int text19 = 0x7f070621;
        public static final int text20 = 0x7f070622;
        public static final int text23 = 0x7f070623;
        public static final int text23_67 = 0x7f070624;
        public static final int text26 = 0x7f070625;
        public static final int text30 = 0x7f070626;
        public static final int width550 = 0x7f070645;
    }

    public static final class drawable {
        private drawable() {}

        public static final int back_btn_white_border = 0x7f080082;
        public static final int back_irl = 0x7f080083;
        public static final int back_pink_button = 0x7f080084;
        public static final int back_reg_no = 0x7f080085;
        public static final int back_white_button = 0x7f080086;
        public static final int bg_discount = 0x7f080088;
        public static final int bg_discount_total = 0x7f080089;
        public static final int bg_discount_total_green = 0x7f08008a;
        public static final int bg_end_trip_selected = 0x7f08008b;
        public static final int bg_end_trip_unselected = 0x7f08008c;
        public static final int bg_fuel_card_details = 0x7f08008d;
        public static final int bg_profile_item = 0x7f08008e;
        public static final int bg_reward_status_green = 0x7f08008f;
        public static final int bg_reward_status_purpel = 0x7f080090;
        public static final int bg_reward_status_red = 0x7f080091;
        public static final int bg_reward_valid_data = 0x7f080092;
        public static final int black_checkbox = 0x7f080093;
        public static final int bottom_cornor_radius = 0x7f080094;
        public static final int bottom_rounded_back = 0x7f080095;
        public static final int bottom_sheet_back = 0x7f080096;
        public static final int btn_back_white_border_grey = 0x7f080097;
        public static final int btn_rounded_border_grey = 0x7f0800a0;
        public static final int btn_rounded_pink = 0x7f0800a1;
        public static final int btn_rounded_red = 0x7f0800a2;
        public static final int btn_white_bg_border_grey = 0x7f0800a3;
        public static final int btn_white_bg_border_lime = 0x7f0800a4;
        public static final int cancel_back_lime = 0x7f0800a5;
        public static final int cancel_btn_background = 0x7f0800a6;
        public static final int car_key_compartment = 0x7f0800a7;
        public static final int clock_green = 0x7f0800a8;
        public static final int com_appboy_push_large_notification_icon = 0x7f0800b7;
        public static final int com_appboy_push_small_notification_icon = 0x7f0800b8;
        public static final int custom_radio = 0x7f0800cc;
        public static final int d2c_icon = 0x7f0800cd;
        public static final int devider_selector = 0x7f0800d3;
        public static final int drwable_search = 0x7f0800ef;
        public static final int edt_background_with_grey_border = 0x7f0800f0;
        public static final int end_time_background_shape = 0x7f0800f1;
        public static final int end_trip_checkbox = 0x7f0800f2;
        public static final int end_trip_checkbox_checked = 0x7f0800f3;
        public static final int end_trip_checkbox_uncheck = 0x7f0800f4;
        public static final int filter_selecter = 0x7f0800f5;
        public static final int filter_text_selecter = 0x7f0800f6;
        public static final int gradient2 = 0x7f0800f9;
        public static final int gray_checkbox = 0x7f0800fa;
        public static final int gray_checkbox_checked = 0x7f0800fb;
        public static final int gray_checkbox_uncheck = 0x7f0800fc;
        public static final int ic_arrow = 0x7f0800fd;
        public static final int ic_arrow_black = 0x7f0800ff;
        public static final int ic_arrow_down = 0x7f080100;
        public static final int ic_arrow_left = 0x7f080102;
        public static final int ic_arrow_right = 0x7f080103;
        public static final int ic_arrow_up = 0x7f080104;
        public static final int ic_charge = 0x7f08010b;
        public static final int ic_close_x = 0x7f08010e;
        public static final int ic_door_locked = 0x7f08010f;
        public static final int ic_email = 0x7f080110;
        public static final int ic_favourite = 0x7f080113;
        public static final int ic_items = 0x7f080114;
        public static final int ic_key_off = 0x7f080115;
        public static final int ic_keyfob = 0x7f080117;
        public static final int ic_lost_and_found = 0x7f080118;
        public static final int ic_mastercard = 0x7f08011c;
        public static final int ic_mdi_fuel_pump = 0x7f08011d;
        public static final int ic_medium_level = 0x7f08011e;
        public static final int ic_menu_europcar = 0x7f08011f;
        public static final int ic_menu_goguide = 0x7f080120;
        public static final int ic_menu_journey = 0x7f080121;
        public static final int ic_menu_password = 0x7f080122;
        public static final int ic_menu_subscription = 0x7f080123;
        public static final int ic_menu_wallet = 0x7f080124;
        public static final int ic_message = 0x7f080125;
        public static final int ic_missing = 0x7f080126;
        public static final int ic_my_reward = 0x7f08012c;
        public static final int ic_outside = 0x7f08012d;
        public static final int ic_pending = 0x7f08012e;
        public static final int ic_radio_button_checked = 0x7f080131;
        public static final int ic_radio_button_unchecked = 0x7f080132;
        public static final int ic_returned_car = 0x7f080133;
        public static final int ic_start = 0x7f080135;
        public static final int ic_tick = 0x7f080136;
        public static final int ic_unfavorite = 0x7f080137;
        public static final int ic_unverified = 0x7f080138;
        public static final int ic_user = 0x7f080139;
        public static final int ic_verified = 0x7f08013a;
        public static final int ic_verified_licence = 0x7f08013b;
        public static final int ic_visa = 0x7f08013c;
        public static final int ic_warning = 0x7f08013d;
        public static final int icon_arrow_right = 0x7f08013e;
        public static final int icon_unread_dw = 0x7f080142;
        public static final int img_charge_partner_1 = 0x7f080143;
        public static final int img_charge_partner_2 = 0x7f080144;
        public static final int img_charge_partner_3 = 0x7f080145;
        public static final int img_diesel_partner = 0x7f080146;
        public static final int img_find_key = 0x7f080147;
        public static final int img_find_key_van = 0x7f080148;
        public static final int img_fuel_card = 0x7f080149;
        public static final int img_keyless_car = 0x7f08014a;
        public static final int list_selector = 0x7f080152;
        public static final int list_selector_gray = 0x7f080153;
        public static final int myreward_point = 0x7f080191;
        public static final int number_background = 0x7f0801a0;
        public static final int oval_bg_green = 0x7f080216;
        public static final int oval_bg_purple = 0x7f080217;
        public static final int oval_green_with_white_border = 0x7f080218;
        public static final int oval_lock_back = 0x7f080219;
        public static final int pin_bg_gray = 0x7f08021a;
        public static final int pink_button = 0x7f08021b;
        public static final int progress = 0x7f08021d;
        public static final int promo_code_background = 0x7f08021e;
        public static final int ratingbar = 0x7f08021f;
        public static final int ratingbar1 = 0x7f080220;
        public static final int ratingbar_empty = 0x7f080221;
        public static final int ratingbar_filled = 0x7f080222;
        public static final int rectangle_corner_green = 0x7f080223;
        public static final int rectangle_white_with_gray_border = 0x7f080224;
        public static final int ripple_effect = 0x7f080225;
        public static final int round_border_light_green_rectangle = 0x7f080226;
        public static final int round_border_light_green_rectangle_radius_8 = 0x7f080227;
        public static final int round_border_light_purple_rectangle = 0x7f080228;
        public static final int round_border_lime_rectangle = 0x7f080229;
        public static final int round_border_purple_rectangle = 0x7f08022a;
        public static final int round_border_transparent_rectangle = 0x7f08022b;
        public static final int round_corner = 0x7f08022c;
        public static final int round_corner_card = 0x7f08022d;
        public static final int round_corner_europ_car = 0x7f08022e;
        public static final int round_corner_go_far = 0x7f08022f;
        public static final int round_corner_grey_solid = 0x7f080230;
        public static final int round_corner_lime_button = 0x7f080231;
        public static final int round_corner_lime_solid = 0x7f080232;
        public static final int round_corner_purple = 0x7f080233;
        public static final int round_corner_white = 0x7f080234;
        public static final int round_corner_white_solid = 0x7f080235;
        public static final int rounded_border_grey = 0x7f080236;
        public static final int rounded_border_grey_discount = 0x7f080237;
        public static final int rounded_border_grey_discount_detail_gray = 0x7f080238;
        public static final int rounded_border_grey_discount_detail_lime = 0x7f080239;
        public static final int rounded_border_light_grey = 0x7f08023a;
        public static final int rounded_button_find_charge_point = 0x7f08023b;
        public static final int rounded_fill_button = 0x7f08023c;
        public static final int rounded_fill_button_blue = 0x7f08023d;
        public static final int rounded_fill_button_purple = 0x7f08023e;
        public static final int rounded_nav_lime = 0x7f08023f;
        public static final int rounded_shape_layout_black = 0x7f080240;
        public static final int rounded_shape_layout_blue = 0x7f080241;
        public static final int rounded_shape_layout_bottom_white = 0x7f080242;
        public static final int rounded_shape_layout_dark_grey = 0x7f080243;
        public static final int rounded_shape_layout_dark_pink = 0x7f080244;
        public static final int rounded_shape_layout_dark_white = 0x7f080245;
        public static final int rounded_shape_layout_greyishwhite_with_bottom = 0x7f080246;
        public static final int rounded_shape_layout_lime_with_bottom_right = 0x7f080247;
        public static final int rounded_shape_layout_lime_with_bottom_right_change_pin = 0x7f080248;
        public static final int rounded_shape_layout_orange = 0x7f080249;
        public static final int rounded_shape_layout_red = 0x7f08024a;
        public static final int rounded_shape_layout_upper = 0x7f08024b;
        public static final int rounded_shape_layout_white = 0x7f08024c;
        public static final int rounded_shape_layout_white_change_pin = 0x7f08024d;
        public static final int rounded_shape_lime_color_background = 0x7f08024e;
        public static final int save_btn_background = 0x7f08024f;
        public static final int selected_tab = 0x7f080250;
        public static final int simple_line = 0x7f080251;
        public static final int spinner = 0x7f080252;
        public static final int spinner_off = 0x7f080253;
        public static final int spinner_with_stroke = 0x7f080254;
        public static final int spinnerbackground = 0x7f080255;
        public static final int transparent_white_background = 0x7f080259;
        public static final int unselected_tab = 0x7f08026d;
        public static final int upper_rounded_green = 0x7f08026e;
        public static final int upper_rounded_pink = 0x7f08026f;
        public static final int whitebackground = 0x7f080270;
    }

    public static final class font {
        private font() {}

        public static final int montserrat = 0x7f090000;
        public static final int montserrat_black = 0x7f090001;
        public static final int montserrat_bold = 0x7f090002;
        public static final int montserrat_extra_bold = 0x7f090003;
        public static final int montserrat_extra_light = 0x7f090004;
        public static final int montserrat_light = 0x7f090005;
        public static final int montserrat_medium = 0x7f090006;
        public static final int montserrat_semi_bold = 0x7f090007;
        public static final int montserrat_thin = 0x7f090008;
    }

    public static final class id {
        public static final int BaseName = 0x7f0a0003;
        public static final int EstimatedLayout = 0x7f0a0005;
        public static final int ImgCardType = 0x7f0a0007;
        public static final int Imgdelete = 0x7f0a0008;
        public static final int KeylessCarIV = 0x7f0a0009;
        public static final int LoaderDriver = 0x7f0a000a;
        public static final int LoaderLicence = 0x7f0a000b;
        public static final int LoaderLicence2 = 0x7f0a000c;
        public static final int LoaderSelfie = 0x7f0a000d;
        public static final int NavigationDialog = 0x7f0a0010;
        public static final int RvEndTripPopup = 0x7f0a0011;
        public static final int account_layout = 0x7f0a003c;
        public static final int action_edit = 0x7f0a004b;
        public static final int action_help = 0x7f0a004d;
        public static final int action_logout = 0x7f0a004f;
        public static final int action_search = 0x7f0a0055;
        public static final int action_settings = 0x7f0a0056;
        public static final int activity_main_webview = 0x7f0a005a;
        public static final int addlayout = 0x7f0a006d;
        public static final int address_toolbar_title = 0x7f0a006e;
        public static final int afterbuylayout = 0x7f0a0073;
        public static final int alertIcon = 0x7f0a0074;
        public static final int appBar = 0x7f0a0083;
        public static final int appBarLayout = 0x7f0a0084;
        public static final int appCompatImageView = 0x7f0a0086;
        public static final int appCompatImageView2 = 0x7f0a0087;
        public static final int appCompatImageView3 = 0x7f0a0088;
        public static final int appCompatTextView = 0x7f0a0089;
        public static final int appbar = 0x7f0a008a;
        public static final int appversion = 0x7f0a0091;
        public static final int authorise_driver = 0x7f0a009e;
        public static final int authorisedriver = 0x7f0a009f;
        public static final int baseaddress = 0x7f0a00ab;
        public static final int basename = 0x7f0a00ad;
        public static final int basttop = 0x7f0a00ae;
        public static final int bookNowChargeDialog = 0x7f0a00b4;
        public static final int book_btn = 0x7f0a00b5;
        public static final int bookingEnd_time = 0x7f0a00b6;
        public static final int bookingStart_time = 0x7f0a00b7;
        public static final int booking_num = 0x7f0a00b8;
        public static final int booknowDialog = 0x7f0a00b9;
        public static final int bottomView = 0x7f0a00bd;
        public static final int bottom_sheet = 0x7f0a00be;
        public static final int btn = 0x7f0a00c4;
        public static final int btnAbsoluteConfirm = 0x7f0a00c5;
        public static final int btnAccept = 0x7f0a00c6;
        public static final int btnAddDriver = 0x7f0a00c7;
        public static final int btnAddressChange = 0x7f0a00c8;
        public static final int btnApply = 0x7f0a00c9;
        public static final int btnApplyPassword = 0x7f0a00ca;
        public static final int btnAuthorisedDrivers = 0x7f0a00cb;
        public static final int btnBack = 0x7f0a00cc;
        public static final int btnBirthdateChange = 0x7f0a00cd;
        public static final int btnBookNow = 0x7f0a00ce;
        public static final int btnBusinessAccount = 0x7f0a00cf;
        public static final int btnCANCEL = 0x7f0a00d0;
        public static final int btnCall = 0x7f0a00d1;
        public static final int btnCancel = 0x7f0a00d2;
        public static final int btnCancelEndTripe = 0x7f0a00d3;
        public static final int btnCancelForDialog = 0x7f0a00d4;
        public static final int btnCancelled = 0x7f0a00d5;
        public static final int btnChatWithUs = 0x7f0a00d6;
    }
}
