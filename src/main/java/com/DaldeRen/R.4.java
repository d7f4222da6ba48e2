package com.DaldeRen;

public final class R {
  public static final class string {
    public static final int str_add_go_base=2131953175;
    public static final int str_alert_setting=2131953176;
    public static final int str_apply=2131953177;
    public static final int str_bal=2131953178;
    public static final int str_book=2131953179;
    public static final int str_card_name=2131953180;
    public static final int str_card_number=2131953181;
    public static final int str_chat_with_us=2131953182;
    public static final int str_confirm_new_pin=2131953183;
    public static final int str_continue=2131953184;
    public static final int str_country_code=2131953185;
    public static final int str_cvv=2131953186;
    public static final int str_got_it=2131953187;
    public static final int str_name_on_card=2131953188;
    public static final int str_new_pin=2131953189;
    public static final int str_no_pdf_viewer=2131953190;
    public static final int str_phone_number=2131953191;
    public static final int str_search_here=2131953192;
    public static final int str_see_vehicle_near_me=2131953193;
    public static final int str_select_for_a_registering_card=2131953194;
    public static final int str_tap_to_copy=2131953195;
    public static final int subject=2131953196;
    public static final int submit=2131953197;
    public static final int submit_a_photo_of_where_you_have_parked_your_car_please_include_the_car_park_space_number_in_your_photo=2131953198;
    public static final int submit_photo=2131953199;
    public static final int submit_photos=2131953200;
    public static final int surname_text=2131953211;
    public static final int take_photo=2131953215;
    public static final int take_pictures=2131953216;
    public static final int tap_the_number_of=2131953217;
    public static final int telephone_text=2131953218;
    public static final int terms_and_conditions=2131953219;
    public static final int terms_of_use=2131953220;
    public static final int test=2131953221;
    public static final int text_dont_have_account=2131953224;
    public static final int text_dont_have_idp=2131953225;
    public static final int text_sign_up=2131953226;
    public static final int text_to_display_on_starting_trip=2131953227;
    public static final int thank_you=2131953228;
    public static final int thank_you_for_booking_with_gocar_nand_have_a_good_journey=2131953229;
    public static final int thank_you_our_team_are_now_reviewing_your_documents_you_will_receive_an_alert_to_your_phone_shortly_you_can_close_the_app_for_now_nothing_for_you_to_do_but_relax=2131953230;
    public static final int thanks=2131953231;
    public static final int the_exact_location_of_your_car_will_be_available_2_hours_before_your_scheduled_collection=2131953232;
    public static final int the_keys_are_in_the_glovebox=2131953233;
    public static final int the_parking_spot=2131953234;
    public static final int the_system_is_under_maintenance=2131953235;
    public static final int the_vehicle_seems_to_be_open_please_press_and_hold_unlock_icon_for_5_seconds_to_close_the_vehicle=2131953236;
    public static final int this_is_a_keyless_car_press_the_start_button_to_turn_on_the_engine_and_start_your_trip=2131953237;
    public static final int time=2131953238;
    public static final int time_=2131953239;
    public static final int time_selections_must_be_in_the_future=2131953240;
    public static final int title=2131953241;
    public static final int title_Add_credits=2131953242;
    public static final int title_Buy_credits=2131953243;
    public static final int title_Current_journey=2131953244;
    public static final int title_My_cards=2131953245;
    public static final int title_My_trips=2131953246;
    public static final int title_changepasswrod=2131953248;
    public static final int title_changepin=2131953249;
    public static final int title_changepin_2=2131953250;
    public static final int title_contactus=2131953252;
    public static final int title_eu_idp_min_max=2131953253;
    public static final int title_europcar=2131953254;
    public static final int title_faq=2131953255;
    public static final int title_go_car_information=2131953257;
    public static final int title_gocar_bonuses=2131953258;
    public static final int title_goguide=2131953259;
    public static final int title_idp_min_max=2131953260;
    public static final int title_idp_min_max_without=2131953261;
    public static final int title_idp_with_star=2131953262;
    public static final int title_invoice=2131953263;
    public static final int title_make_booking=2131953264;
    public static final int title_menu_subscription=2131953265;
    public static final int title_mywallet=2131953266;
    public static final int title_payment_setting=2131953267;
    public static final int title_profile=2131953268;
    public static final int title_promocode=2131953269;
    public static final int title_referral_code=2131953270;
    public static final int title_signout=2131953271;
    public static final int title_subscription=2131953272;
    public static final int title_webview_faq=2131953273;
    public static final int to=2131953274;
    public static final int to_end_your_journey=2131953275;
    public static final int to_lock_car_press_hold=2131953276;
    public static final int to_lock_the_car_swipe_the_toggle_above=2131953277;
    public static final int to_lock_your_car=2131953278;
    public static final int to_open_your_car_press_and_hold_this_button_until_the_car_unlocks=2131953279;
    public static final int to_pay_now=2131953280;
    public static final int to_pay_post_trip=2131953281;
    public static final int to_start_your_journey=2131953282;
    public static final int to_unlock_the_car_swipe_the_toggle_above=2131953283;
    public static final int to_unlock_your_car=2131953284;
    public static final int to_update_your_licence_details_you_will_need_nto_contact_support=2131953285;
    public static final int tooltip_current_password=2131953286;
    public static final int tooltip_customer_email=2131953287;
    public static final int tooltip_customer_num=2131953288;
    public static final int tooltip_customer_password=2131953289;
    public static final int tooltip_email_setup=2131953290;
    public static final int total_cost=2131953291;
    public static final int total_to_pay_now=2131953292;
    public static final int track_my_car=2131953293;
    public static final int trip_detail=2131953294;
    public static final int trip_ends=2131953295;
    public static final int trip_ends_in=2131953296;
    public static final int trip_europcar=2131953297;
    public static final int trip_insurance_2_3=2131953298;
    public static final int trip_link=2131953299;
    public static final int trip_rate=2131953300;
    public static final int trip_type=2131953301;
    public static final int try_again=2131953302;
    public static final int turn_on_notifications=2131953303;
    public static final int txtDoorLock=2131953304;
    public static final int txtItems=2131953305;
    public static final int txtKeyFob=2131953306;
    public static final int txtOutside=2131953307;
    public static final int txtReturnCar=2131953308;
    public static final int txt_Expiry=2131953309;
    public static final int txt_Rest=2131953310;
    public static final int txt_Select_Your_Arrival=2131953311;
    public static final int txt_Select_Your_Departure=2131953312;
    public static final int txt_card_number=2131953313;
    public static final int txt_confirm_new_pin=2131953314;
    public static final int txt_continue_with_normal_flow=2131953315;
    public static final int txt_cvv=2131953316;
    public static final int txt_expiry_date=2131953317;
    public static final int txt_issue_Date=2131953318;
    public static final int txt_licence_details=2131953319;
    public static final int txt_licence_expiry=2131953320;
    public static final int txt_licence_number=2131953321;
    public static final int txt_licence_number_s=2131953322;
    public static final int txt_model=2131953323;
    public static final int txt_my_address=2131953324;
    public static final int txt_name_on_card=2131953325;
    public static final int txt_new_pin=2131953326;
    public static final int txt_no_car_avaliable_for_this_gobase=2131953327;
    public static final int txt_plz_select_atleast_on_gobase=2131953328;
    public static final int txt_share_your_code=2131953329;
    public static final int txt_start_verification_ixsafen=2131953330;
    public static final int txt_video_how_to_find_and_unlock_your_car=2131953331;
    public static final int txt_we_didnt_detect=2131953332;
    public static final int txt_where_to_return=2131953333;
    public static final int txt_you_can_not_select_past_dates=2131953334;
    public static final int txt_your_card_success=2131953335;
    public static final int unavailable=2131953344;
    public static final int unlock=2131953345;
    public static final int unlock_your_car=2131953346;
    public static final int unpaid=2131953347;
    public static final int unverified=2131953348;
    public static final int upcoming=2131953349;
    public static final int update=2131953350;
    public static final int update_driving_licence_details=2131953351;
    public static final int update_password=2131953352;
    public static final int update_your_details=2131953353;
    public static final int upload_a_photo_of_your_ninternational_driving_permit=2131953354;
    public static final int upload_documents=2131953355;
    public static final int upload_the_photo_page_of_nyour_passport=2131953356;
    public static final int uploaded_amp_validated=2131953357;
    public static final int url_bonus=2131953358;
    public static final int url_go_guide=2131953359;
    public static final int use_gorewards_points=2131953360;
    public static final int use_points_now=2131953361;
    public static final int use_standard_rate=2131953362;
    public static final int val_18plus_dateofbirth=2131953365;
    public static final int val_addressline1=2131953366;
    public static final int val_addressline2=2131953367;
    public static final int val_card_name=2131953368;
    public static final int val_card_number=2131953369;
    public static final int val_cardnumber_length=2131953370;
    public static final int val_city=2131953371;
    public static final int val_city_or_county=2131953372;
    public static final int val_confirm_password=2131953373;
    public static final int val_confirm_password_length=2131953374;
    public static final int val_country_of_nationality=2131953375;
    public static final int val_current_password=2131953376;
    public static final int val_current_password_length=2131953377;
    public static final int val_current_pin=2131953378;
    public static final int val_cus_num=2131953379;
    public static final int val_cvv=2131953380;
    public static final int val_cvv_length=2131953381;
    public static final int val_dateofbirth=2131953382;
    public static final int val_email=2131953383;
    public static final int val_enter_country_code=2131953384;
    public static final int val_enter_email=2131953385;
    public static final int val_expiry=2131953386;
    public static final int val_firstname=2131953387;
    public static final int val_firstname_length=2131953388;
    public static final int val_internet=2131953389;
    public static final int val_name=2131953390;
    public static final int val_new_confirm_pin=2131953391;
    public static final int val_new_pin=2131953392;
    public static final int val_otp=2131953393;
    public static final int val_otp_length=2131953394;
    public static final int val_password=2131953395;
    public static final int val_password_length=2131953396;
    public static final int val_password_match=2131953397;
    public static final int val_phone=2131953398;
    public static final int val_pin=2131953399;
    public static final int val_select_from_datetime=2131953400;
    public static final int val_select_to_datetime=2131953401;
    public static final int val_something=2131953402;
    public static final int val_surname=2131953403;
    public static final int val_surname_length=2131953404;
    public static final int val_telephone=2131953405;
    public static final int val_telephone_digit=2131953406;
    public static final int val_vat_number=2131953407;
    public static final int val_zipcode=2131953408;
    public static final int validate_country=2131953409;
    public static final int validate_country_screen_2=2131953410;
    public static final int value=2131953411;
    public static final int vat_number=2131953412;
    public static final int vat_number_=2131953413;
    public static final int vat_number_d=2131953414;
    public static final int vehicle=2131953415;
    public static final int vehicle_=2131953416;
    public static final int vehicle_cost=2131953417;
    public static final int vehicle_cost_was=2131953418;
    public static final int vehicle_crash_detected=2131953419;
    public static final int vehicle_type=2131953420;
    public static final int vehicle_type_c=2131953421;
    public static final int verified=2131953422;
    public static final int view_full_history=2131953427;
    public static final int wait_for_the_car_to_return=2131953428;
    public static final int want_to_gift_to_friend_or_family_npurchase_gocredit_now_n_the_amount_you_purchase_will_automatically_be_charged_to_the_card_on_file_send_to_a_friend_or_loved_one_by_email_enter_your_own_email_if_you_would_like_to_send_the_gift_credit_code_to_yourself_amp_repurpose_in_your_own_way=2131953429;
    public static final int we_are_always_nearby_with_vehicles_in_all_major_irish_cities_and_towns=2131953430;
    public static final int we_have_also_send_this_code_to_your_email_address=2131953431;
    public static final int we_have_improved_the_login_experience=2131953432;
    public static final int we_have_improved_the_login_experience_so_you_don_t_have_to_use_customer_id_and_pin_any_more=2131953433;
    public static final int we_have_send_a_verification_code_to_n=2131953434;
    public static final int we_have_updated_our_t_amp_c=2131953435;
    public static final int what_account_type_do_you_want_to_create=2131953436;
    public static final int what_would_you_like_to_do=2131953437;
    public static final int why_you_need_to_have_an_idp=2131953438;
    public static final int won_t_change_your_insurance_reduces_the_amount_you_pay_in_case_of_an_accident=2131953439;
    public static final int yeah=2131953440;
    public static final int yes=2131953441;
    public static final int you_can_add_two_payment_cards_one_must_be_set_as_the_default_payment_method=2131953442;
    public static final int you_can_not_set_previous_date=2131953443;
    public static final int you_can_redeem_this_against_your=2131953444;
    public static final int you_can_redeem_this_against_your_account_or_gift_it_to_a_friend_to_redeem_it_using_the_promo_code_below=2131953445;
    public static final int you_d_give_us_on=2131953446;
    public static final int you_don_t_have_any_gorewards_points_yet_take_your_first_trip_to_start_earning_points=2131953447;
    public static final int you_have_to_upload_n_the_front_page_of_idp_including_your_name_licence_number_and_expiry_date_n_the_id_photo_of_idp_n_the_section_that_shows_what_vehicle_you_are_licensed_to_drive=2131953448;
    public static final int you_must_agree_to_privacy_policy_for_join_us=2131953449;
    public static final int you_must_agree_to_terms_of_use_for_join_us=2131953450;
    public static final int you_must_return_your_car_to_parase_street_gobase_you_still_have_15_min=2131953451;
    public static final int you_need_to_be_logged_in_to_make_a_booking=2131953452;
    public static final int you_re_car_is_still_unlocked_do_you_want_to_lock_it=2131953453;
    public static final int your_age_must_be_greater_than_100_years=2131953454;
    public static final int your_age_must_be_less_than_100_years=2131953455;
    public static final int your_booking=2131953456;
    public static final int your_booking_is_done=2131953457;
    public static final int your_car_hasn_t_been_returned_by_the_previous_user_yet=2131953458;
    public static final int your_car_is_not_at_the_right_place=2131953459;
    public static final int your_car_is_now_locked=2131953460;
    public static final int your_car_is_open=2131953461;
    public static final int your_document_upload=2131953462;
    public static final int your_fuel_card_pin_is=2131953463;
    public static final int your_gocar_s_registration_no_is=2131953464;
    public static final int your_gocity_s_waiting_for_you=2131953465;
    public static final int your_keys_or_key_card_are_in_nthe_glove_compartment=2131953466;
    public static final int your_payment_text=2131953467;
    public static final int your_reservation_is_completed_please_wait_while_we_collect_the_details=2131953468;
    public static final int your_return_is_overdue_and_late_charges_will_now_apply_until_the_vehicle_is_returned=2131953469;
    public static final int your_rewards_history=2131953470;
    public static final int your_trip_details=2131953471;
    public static final int zendesk_department_name=2131953535;
    public static final int zipcode_text=2131953540;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme=2132017163;
    public static final int AppTheme_AppBarOverlay=2132017164;
    public static final int AppTheme_Base=2132017165;
    public static final int AppTheme_Button_Pink=2132017166;
    public static final int AppTheme_Button_Purple=2132017167;
    public static final int AppTheme_Button_White=2132017168;
    public static final int AppTheme_PopupOverlay=2132017169;
    public static final int AppTheme_Splash=2132017170;
    public static final int AppTheme_Toolbar_Title=2132017171;
    public static final int AppTheme_WhiteDialog=2132017172;
    public static final int AppTheme_Widget_ActionButton=2132017173;
    public static final int AppThemeLogin=2132017174;
    public static final int AppThemeOTPScreen=2132017175;
    public static final int AppThemeZenDesk=2132017176;
    public static final int BottomSheetDilogTheme=2132017646;
    public static final int BottomSheetStyle=2132017647;
    public static final int DialogBlank=2132017652;
    public static final int DialogTextviewButtonStyle=2132017653;
    public static final int DialogTextviewButtonStyleLime=2132017654;
    public static final int DrawerArrowStyle=2132017699;
    public static final int EdittextStyle=2132017700;
    public static final int EdittextTitleTextStyle=2132017701;
    public static final int FullHeightDialog=2132017702;
    public static final int FullScreenDialogTheme=2132017703;
    public static final int NoScrollIndicatorsListView=2132017762;
    public static final int NoScrollIndicatorsListViewFilter=2132017763;
    public static final int OtpWidget=2132017864;
    public static final int OtpWidget_OtpView=2132017865;
    public static final int PauseDialogAnimation=2132017866;
    public static final int TextviewBigHeaderStyle=2132018175;
    public static final int TextviewButtonStyle=2132018176;
    public static final int TextviewTitle=2132018177;
    public static final int Theme_Ucrop_Custom=2132018285;
    public static final int Widget=2132018406;
    public static final int address_spinner_style=2132018878;
    public static final int booking_spinner_style=2132018879;
    public static final int customRatingBar=2132018880;
    public static final int customRatingBar1=2132018881;
    public static final int mytheme=2132018887;
    public static final int progressBarBlue=2132018888;
    public static final int spinner_style=2132018889;

    private style() {}
  }

  public static final class styleable {
    public static final int CircleProgressBar_max=0;
    public static final int CircleProgressBar_min=1;
    public static final int CircleProgressBar_progress=2;
    public static final int CircleProgressBar_progressBarThickness=3;
    public static final int CircleProgressBar_progressbarColor=4;
    public static final int CircularProgressBar_cpb_backgroundColor=0;
    public static final int CircularProgressBar_cpb_hasShadow=1;
    public static final int CircularProgressBar_cpb_progressColor=2;
    public static final int CircularProgressBar_cpb_strokeWidth=3;
    public static final int CircularProgressBar_cpb_subtitle=4;
    public static final int CircularProgressBar_cpb_subtitleColor=5;
    public static final int CircularProgressBar_cpb_title=6;
    public static final int CircularProgressBar_cpb_titleColor=7;
    public static final int MyView_exampleColor=0;
    public static final int MyView_exampleDimension=1;
    public static final int MyView_exampleDrawable=2;
    public static final int MyView_exampleString=3;
    public static final int OtpViewTheme_otpViewStyle=0;
    public static final int OtpView_OtpCursorColor=3;
    public static final int OtpView_OtpCursorWidth=4;
    public static final int OtpView_OtpHideLineWhenFilled=5;
    public static final int OtpView_OtpItemCount=6;
    public static final int OtpView_OtpItemHeight=7;
    public static final int OtpView_OtpItemRadius=8;
    public static final int OtpView_OtpItemSpacing=9;
    public static final int OtpView_OtpItemWidth=10;
    public static final int OtpView_OtpLineColor=11;
    public static final int OtpView_OtpLineWidth=12;
    public static final int OtpView_OtpMaskingChar=13;
    public static final int OtpView_OtpRtlTextDirection=14;
    public static final int OtpView_OtpState_filled=15;
    public static final int OtpView_OtpViewType=16;
    public static final int OtpView_android_cursorVisible=1;
    public static final int OtpView_android_itemBackground=0;
    public static final int OtpView_android_textAllCaps=2;
    public static final int ProgressCircle_android_textColor=1;
    public static final int ProgressCircle_android_textSize=0;
    public static final int ProgressCircle_incompleteProgressColor=2;
    public static final int ProgressCircle_progressColor=3;
    public static final int ProgressCircle_strokeWidth=4;
    public static final int[] CircleProgressBar={
      2130969564, 2130969582, 2130969825, 2130969828,
      2130969830
    };
    public static final int[] CircularProgressBar={
      2130969004, 2130969005, 2130969006, 2130969007,
      2130969008, 2130969009, 2130969010, 2130969011
    };
    public static final int[] MyView={
      2130969131, 2130969132, 2130969133, 2130969134
    };
    public static final int[] OtpView={
      16843056, 16843090, 16843660, 2130968576,
      2130968577, 2130968578, 2130968579, 2130968580,
      2130968581, 2130968582, 2130968583, 2130968584,
      2130968585, 2130968586, 2130968587, 2130968588,
      2130968589
    };
    public static final int[] OtpViewTheme={
      2130969764
    };
    public static final int[] ProgressCircle={
      16842901, 16842904, 2130969312, 2130969829,
      2130969990
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths=2132148226;
    public static final int global_tracker=2132148227;
    public static final int network_security_config=2132148233;

    private xml() {}
  }
}
