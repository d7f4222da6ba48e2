package com.DaldeRen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.DaldeRen.MyCards.MyCards;
import com.DaldeRen.New.JoinNowActivity;
import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.New.SubscriptionWebViewActivity;
import com.DaldeRen.Notification.notification;
import com.DaldeRen.adapter.NavDrawerListAdapter;
import com.DaldeRen.adapter.SpinnerListAdapter;
import com.DaldeRen.booking.Booking_fragment;
import com.DaldeRen.changepin.ChangePin;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.europcar.BackgroundEvents;
import com.DaldeRen.europcar.BookingEvents;
import com.DaldeRen.europcar.CarRentalInProgressFragment;
import com.DaldeRen.europcar.CheckLicenceStatus;
import com.DaldeRen.europcar.ThankYouFragment;
import com.DaldeRen.europcar.UploadLicenceFragment;
import com.DaldeRen.europcar.WelcomeFragment;
import com.DaldeRen.europcar.YourBookingFragment;
import com.DaldeRen.invoice.InvoiceFragment;
import com.DaldeRen.journey.CurrentJourneyFragment;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.CustomerInvoice;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.DrawerItem;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.model.goinfo_model;
import com.DaldeRen.model.switch_customer_model;
import com.DaldeRen.myWallet.MyWalletFragment;
import com.DaldeRen.myprofile.ProfileFragment;
import com.DaldeRen.mytrips.TripFragment;
import com.DaldeRen.mytrips.UpcomingTrip;
import com.DaldeRen.paymentsetting.MyCreditCards;
import com.DaldeRen.paymentsetting.ReferralCode;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a toolbar, the section shown in container_body and the drawer that picks it.
 * The drawer lists the sections of the signed-in customer (R.array.nav_drawer_items, where the
 * index of a title is its DrawerItem.itemNumber) above an account panel built from the stored
 * "customer_detail". Fragments open in container_body, web pages and other screens as
 * activities. It also hosts the partner-rental steps, following the BookingEvents and
 * BackgroundEvents those screens post, and answers the alerts NotificationAlert_Activity shows
 * for a push message. Current Journey (tagged "5") runs a normal booking's trip.
 */
public class Dashboard_Activity extends AppCompatActivity {

    /**
     * The dashboard on screen, for NotificationAlert_Activity's buttons; null once it is gone.
     */
    public static Dashboard_Activity context;
    /**
     * True from "book the nearest car" in a car-not-back alert until make_booking_3 books.
     */
    public static boolean isFromNotification = false;

    /**
     * Drawer item numbers: the index of the title in R.array.nav_drawer_items.
     */
    private static final int ITEM_BOOKING = 0, ITEM_CURRENT_JOURNEY = 1, ITEM_TRIPS = 2, ITEM_PROFILE = 3, ITEM_WALLET = 4, ITEM_SUBSCRIPTION = 5,
            ITEM_PAYMENT_SETTINGS = 6, ITEM_INVOICES = 7, ITEM_ACCESS_CARDS = 8, ITEM_VEHICLE_INFO = 9,
            ITEM_GUIDE = 10, ITEM_PARTNER_RENTAL = 11, ITEM_CHANGE_PASSWORD = 12, ITEM_CHANGE_PIN = 13,
            ITEM_FAQ = 14, ITEM_CONTACT_US = 15, ITEM_REFERRAL = 16, ITEM_SIGN_OUT = 17;

    /**
     * The argument that marks the thank-you of the licence review (step 2), not of a rental's end.
     */
    private static final String ARG_LICENCE_REVIEW = "licence_review";

    /**
     * The rows of the drawer, in the order shown.
     */
    public ArrayList<DrawerItem> nav_drawer_items = new ArrayList<>();

    private final Gson gson = new Gson();
    private String[] navMenuTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private NavDrawerListAdapter adapter;
    private ActionBarDrawerToggle mDrawerToggle;
    private LoginRespose loginRespose;
    /**
     * The item number of the section in container_body, -1 before the first one.
     */
    private int currentItemNumber = -1;
    /**
     * Unpaid invoices, the badge of the invoice row.
     */
    private String invoiceCount = "0";
    /**
     * The service gives the customer a current trip: a running one or a booking whose start has come.
     */
    private boolean hasCurrentTrip;
    /**
     * A section that came while the dashboard was stopped (its state saved), shown once it is back.
     */
    private Runnable pendingSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.drawer_layout));
        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.list_slidermenu);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        loginRespose = gson.fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);
        adapter = new NavDrawerListAdapter(this, nav_drawer_items, loginRespose);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
        setDrawerListeners();
        buildDrawer();
        setAccountPanel();

        EventBus.getDefault().register(this);

        if (!TextUtils.isEmpty(CommonUtilities.getPreference(this, "customer_id"))) {
            callAppData();
            callInvoiceCount();
            callCurrentTrip();
        }
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
        // Other screens change the stored customer (profile, cards, membership); "1" in isReload
        // asks for a fresh copy from the server.
        if ("1".equals(CommonUtilities.isReload)) {
            CommonUtilities.isReload = "0";
            callUserInfo();
            callCurrentTrip();
        } else {
            refreshCustomer();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingSection != null) {
            Runnable section = pendingSection;
            pendingSection = null;
            section.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (context == this) {
            context = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_, menu);
        // No section of the app searches from the toolbar.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            openWebPage(getString(R.string.title_webview_faq), CommonUtilities.getSecurity_Preference(this, "help_desk_url"));
            return true;
        }
        if (item.getItemId() == R.id.action_logout) {
            confirmSignOut();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer closes first. A fragment that handles back itself gets it while it says so
     * (UploadLicenceFragment asks before dropping picked images); then the fragments stacked on
     * a section (MyWalletFragment adds some) are popped; then a section other than the first
     * goes back to the first; only the first section leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container_body);
        if (current instanceof UploadLicenceFragment && UploadLicenceFragment.isLoaded) {
            ((IOnBackPressed) current).onBackPressed();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (!nav_drawer_items.isEmpty() && currentItemNumber != nav_drawer_items.get(0).itemNumber) {
            selectItem(0);
            return;
        }
        super.onBackPressed();
    }

    // ---------------------------------------------------------------------------------------
    // Drawer
    // ---------------------------------------------------------------------------------------

    private void setDrawerListeners() {
        // The "Make a Booking" row above the list repeats the list's first row.
        ((View) findViewById(R.id.menu_car).getParent()).setVisibility(View.GONE);
        findViewById(R.id.imgCancel).setOnClickListener(v -> mDrawerLayout.closeDrawer(GravityCompat.START));
        findViewById(R.id.imgCancelLogin).setOnClickListener(v -> mDrawerLayout.closeDrawer(GravityCompat.START));
        findViewById(R.id.imgAccount).setOnClickListener(v -> selectItemNumber(ITEM_PROFILE));
        findViewById(R.id.tvlorem_ipsum).setOnClickListener(v -> selectItemNumber(ITEM_PROFILE));
        // Signing out is the last row of the list.
        findViewById(R.id.btnLogout).setVisibility(View.GONE);
        View.OnClickListener openNotifications = v -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            startActivity(new Intent(this, notification.class));
        };
        findViewById(R.id.notificationimg).setOnClickListener(openNotifications);
        findViewById(R.id.tvnotify).setOnClickListener(openNotifications);
        findViewById(R.id.btn_signin).setOnClickListener(v -> startActivity(new Intent(this, LogInActivity.class)));
        findViewById(R.id.btn_signup).setOnClickListener(v -> startActivity(new Intent(this, JoinNowActivity.class)));
        // The account type chip opens the list of the customer's accounts to switch to.
        findViewById(R.id.txtAccountType).setOnClickListener(v -> toggleAccountList(R.id.listaccount));
        findViewById(R.id.new_txtAccountType).setOnClickListener(v -> toggleAccountList(R.id.new_account_layout));
    }

    /**
     * The rows for the stored customer. An optional row is left out when its section is not
     * open to the customer: the subscription when show_subscription_menu is not "1", the partner
     * rental without a partner booking. The PIN row reads "Change Password" for a customer who
     * signed in with e-mail and password ("pref_customer_login_with" "1"), as ChangePin shows.
     */
    private void buildDrawer() {
        nav_drawer_items.clear();
        LoginRespose.response.user_info info = userInfo();
        addItem(ITEM_BOOKING);
        // Current Journey while the customer has a trip that is not the partner rental.
        if (hasCurrentTrip || (info != null && !TextUtils.isEmpty(info.current_trip) && !"0".equals(info.current_trip) && !info.current_trip.equals(euBookingId()))) {
            addItem(ITEM_CURRENT_JOURNEY);
        }
        addItem(ITEM_TRIPS);
        addItem(ITEM_PROFILE);
        addItem(ITEM_WALLET);
        if (info != null && "1".equals(info.show_subscription_menu)) {
            addItem(ITEM_SUBSCRIPTION);
        }
        addItem(ITEM_PAYMENT_SETTINGS);
        addItem(ITEM_INVOICES).setCount(invoiceCount);
        addItem(ITEM_ACCESS_CARDS);
        addItem(ITEM_VEHICLE_INFO);
        addItem(ITEM_GUIDE);
        if (info != null && info.allow_eu_user == 1 && !TextUtils.isEmpty(euBookingId()) && !"0".equals(euBookingId())) {
            addItem(ITEM_PARTNER_RENTAL);
        }
        addItem("1".equals(CommonUtilities.getPreference(this, "pref_customer_login_with")) ? ITEM_CHANGE_PASSWORD : ITEM_CHANGE_PIN);
        addItem(ITEM_FAQ);
        addItem(ITEM_CONTACT_US);
        addItem(ITEM_REFERRAL);
        addItem(ITEM_SIGN_OUT);
        adapter.notifyDataSetChanged();
        int position = positionOf(currentItemNumber);
        if (position >= 0) {
            adapter.setSelectedItemPosition(position);
        }
    }

    private DrawerItem addItem(int itemNumber) {
        DrawerItem item = new DrawerItem(navMenuTitles[itemNumber], itemNumber);
        nav_drawer_items.add(item);
        return item;
    }

    private int positionOf(int itemNumber) {
        for (int i = 0; i < nav_drawer_items.size(); i++) {
            if (nav_drawer_items.get(i).itemNumber == itemNumber) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section shown is this item's, and its row (when the drawer has it) is the selected one.
     */
    private void markCurrentItem(int itemNumber) {
        currentItemNumber = itemNumber;
        int position = positionOf(itemNumber);
        if (position >= 0) {
            adapter.setSelectedItemPosition(position);
        }
    }

    private void selectItemNumber(int itemNumber) {
        int position = positionOf(itemNumber);
        selectItem(position >= 0 ? position : 0);
    }

    /**
     * Opens the section of the drawer row at position.
     */
    public void selectItem(int position) {
        if (position < 0 || position >= nav_drawer_items.size()) {
            return;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        DrawerItem item = nav_drawer_items.get(position);
        switch (item.itemNumber) {
            case ITEM_BOOKING:
                showSection(item, new Booking_fragment());
                break;
            case ITEM_CURRENT_JOURNEY:
                showSection(item, CurrentJourneyFragment.newInstance(""));
                break;
            case ITEM_TRIPS:
                // A fresh list: a row tapped earlier keeps it from loading (UpcomingTrip.shouldCall).
                UpcomingTrip.shouldCall = false;
                showSection(item, new TripFragment());
                break;
            case ITEM_PROFILE:
                showSection(item, new ProfileFragment());
                break;
            case ITEM_WALLET:
                showSection(item, new MyWalletFragment());
                break;
            case ITEM_SUBSCRIPTION:
                startActivity(new Intent(this, SubscriptionWebViewActivity.class));
                break;
            case ITEM_PAYMENT_SETTINGS:
                showSection(item, new MyCreditCards());
                break;
            case ITEM_INVOICES:
                showSection(item, new InvoiceFragment());
                break;
            case ITEM_ACCESS_CARDS:
                showSection(item, new MyCards());
                break;
            case ITEM_VEHICLE_INFO:
                showSection(item, new VehicleInfoFragment());
                break;
            case ITEM_GUIDE:
                String guideUrl = CommonUtilities.getSecurity_Preference(this, "go_guide_url");
                openWebPage(item.itemname, TextUtils.isEmpty(guideUrl) ? getString(R.string.url_go_guide) : guideUrl);
                break;
            case ITEM_PARTNER_RENTAL:
                LoginRespose.response.user_info info = userInfo();
                launchEuropCarFlow(info != null && euBookingId().equals(info.current_trip), null);
                break;
            case ITEM_CHANGE_PASSWORD:
            case ITEM_CHANGE_PIN:
                showSection(item, new ChangePin());
                break;
            case ITEM_FAQ:
                openWebPage(getString(R.string.title_webview_faq), CommonUtilities.getSecurity_Preference(this, "help_desk_url"));
                break;
            case ITEM_CONTACT_US:
                showSection(item, new ContactUsFragment());
                break;
            case ITEM_REFERRAL:
                showSection(item, new ReferralCode());
                break;
            case ITEM_SIGN_OUT:
                confirmSignOut();
                break;
        }
    }

    /**
     * Replaces container_body with the section's fragment (tagged with its class name) and
     * drops whatever was stacked on the previous section.
     */
    private void showSection(DrawerItem item, Fragment fragment) {
        currentItemNumber = item.itemNumber;
        adapter.setSelectedItemPosition(nav_drawer_items.indexOf(item));
        showFragment(fragment, item.itemname);
    }

    private void showFragment(Fragment fragment, String title) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            pendingSection = () -> showFragment(fragment, title);
            return;
        }
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction()
                .replace(R.id.container_body, fragment, fragment instanceof CurrentJourneyFragment ? CurrentJourneyFragment.TAG : fragment.getClass().getSimpleName())
                .commit();
        getSupportActionBar().setTitle(title);
        findViewById(R.id.imgGoEuropcar).setVisibility(isPartnerRentalStep(fragment) ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    private void showHome() {
        if (!nav_drawer_items.isEmpty()) {
            selectItem(0);
        }
    }

    /**
     * The page in webview_terms under the given title; nothing opens without a URL.
     */
    private void openWebPage(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            CommonUtilities.alertdialog(this, getString(R.string.val_something));
            return;
        }
        Intent intent = new Intent(this, webview_terms.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void confirmSignOut() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        CommonUtilities.alertDialog(this, getString(R.string.are_you_sure_you_want_to_log_out), getString(R.string.ok), getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (CommonUtilities.isConnectingToInternet(this)) {
                    new CommonUtilities.ValidateLogout(this).execute();
                } else {
                    CommonUtilities.alertdialog(this, getString(R.string.val_internet));
                }
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Account panel
    // ---------------------------------------------------------------------------------------

    private LoginRespose.response.user_info userInfo() {
        return loginRespose != null && loginRespose.response != null ? loginRespose.response.user_info : null;
    }

    /**
     * Re-reads the stored customer and redraws what depends on it.
     */
    private void refreshCustomer() {
        loginRespose = gson.fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);
        buildDrawer();
        setAccountPanel();
    }

    /**
     * Name, account type, credit, licence and membership of the stored customer. Without one
     * (not signed in) only the sign-in and sign-up buttons show.
     */
    private void setAccountPanel() {
        LoginRespose.response.user_info info = userInfo();
        boolean signedIn = info != null;
        int signInVisibility = signedIn ? View.GONE : View.VISIBLE;
        findViewById(R.id.txtsign).setVisibility(signInVisibility);
        findViewById(R.id.btn_signin).setVisibility(signInVisibility);
        findViewById(R.id.btn_signup).setVisibility(signInVisibility);
        findViewById(R.id.imgCancelLogin).setVisibility(signInVisibility);
        findViewById(R.id.account_layout).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.credit_layout).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        if (!signedIn) {
            findViewById(R.id.layout_professional).setVisibility(View.GONE);
            findViewById(R.id.layout_profcomp).setVisibility(View.GONE);
            findViewById(R.id.new_txtAccountType).setVisibility(View.GONE);
            return;
        }

        ((TextView) findViewById(R.id.custname)).setText(String.format("%s %s", info.first_name, info.last_name).trim());
        String accountType = getString("2".equals(info.profile_type) ? R.string.professional : R.string.personal);
        ((TextView) findViewById(R.id.txtaccount)).setText(accountType);
        ((TextView) findViewById(R.id.new_txtaccount)).setText(accountType);
        findViewById(R.id.new_txtAccountType).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.txtcreditrnd)).setText("€" + (TextUtils.isEmpty(info.credits) ? "0" : info.credits));
        findViewById(R.id.txtaccntpaidfull).setVisibility("1".equals(info.is_payment_notification) ? View.GONE : View.VISIBLE);

        String licence = TextUtils.isEmpty(info.license_number) ? "" : getString(R.string.txt_licence_number_s, info.license_number);
        String licenceStatus = info.license_status_text == null ? "" : info.license_status_text;
        String membership = getString("1".equals(info.signup_fee_paid) ? R.string.dashboard_membership_paid : R.string.dashboard_membership_unpaid);
        boolean professional = "2".equals(info.profile_type);
        findViewById(R.id.layout_professional).setVisibility(professional ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_profcomp).setVisibility(professional ? View.GONE : View.VISIBLE);
        if (professional) {
            ((TextView) findViewById(R.id.txtliscenceprofess)).setText(licence);
            ((TextView) findViewById(R.id.txtliscenceprofess2)).setText(licenceStatus);
            ((TextView) findViewById(R.id.txtmembershipprof)).setText(membership);
        } else {
            ((TextView) findViewById(R.id.txtaddress)).setText(info.address_line1);
            ((TextView) findViewById(R.id.txtaddress2)).setText(String.format("%s %s", nonNull(info.zipcode), nonNull(info.city)).trim());
            ((TextView) findViewById(R.id.txtliscence)).setText(licence);
            ((TextView) findViewById(R.id.txtlicence2)).setText(licenceStatus);
            ((TextView) findViewById(R.id.txtmembership)).setText(membership);
            findViewById(R.id.tvlorem_ipsum).setVisibility("100".equals(info.profile_completed) ? View.GONE : View.VISIBLE);
        }

        String notifications = info.getNotifications_count();
        ((TextView) findViewById(R.id.notifcount)).setText(TextUtils.isEmpty(notifications) ? "0" : notifications);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * A customer with a personal and a professional account (both ids stored at sign-in, or
     * when a personal profile was added) can switch between them: the list shows both and the
     * one picked is asked for. With a single account the list stays shut.
     */
    private void toggleAccountList(int containerId) {
        String personalId = CommonUtilities.getPreference(this, "customer_personal_id");
        String professionalId = CommonUtilities.getPreference(this, "customer_professional");
        View container = findViewById(containerId);
        if (TextUtils.isEmpty(personalId) || TextUtils.isEmpty(professionalId) || "0".equals(personalId) || "0".equals(professionalId)) {
            container.setVisibility(View.GONE);
            return;
        }
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            return;
        }
        final String[] accounts = {getString(R.string.personal), getString(R.string.professional)};
        ListView list = containerId == R.id.listaccount ? (ListView) container : findViewById(R.id.new_listaccount);
        list.setAdapter(new SpinnerListAdapter(this, accounts));
        list.setOnItemClickListener((parent, view, position, id) -> {
            container.setVisibility(View.GONE);
            String profileType = position == 0 ? "1" : "2";
            LoginRespose.response.user_info info = userInfo();
            if (info != null && !profileType.equals(info.profile_type)) {
                callSwitchAccount(profileType);
            }
        });
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server to switch to the customer's account of the given profile type ("1"
     * personal, "2" professional); the account it names becomes the signed-in one.
     */
    private void callSwitchAccount(String profileType) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("profile_type", profileType);
        ServerCall.getResponse(this, "switch_customer_account", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                switch_customer_model model = gson.fromJson(result, switch_customer_model.class);
                if (model != null && model.response != null && "Success".equals(model.response.status)
                        && model.response.switch_customer_account != null && model.response.switch_customer_account.status == 1) {
                    CommonUtilities.setPreference(Dashboard_Activity.this, "customer_id", model.response.switch_customer_account.new_customer_id);
                    CommonUtilities.setPreference(Dashboard_Activity.this, "global_profile_type", profileType);
                    callUserInfo();
                } else if (model != null && model.response != null) {
                    CommonUtilities.alertdialog(Dashboard_Activity.this, model.response.msg);
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(Dashboard_Activity.this, getString(R.string.val_something));
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Server data the dashboard keeps up to date
    // ---------------------------------------------------------------------------------------

    private void callUserInfo() {
        callUserInfo(false, null);
    }

    /**
     * The signed-in customer as the server has it now, stored as "customer_detail" and shown;
     * then next, if any, runs (also when the request failed).
     */
    private void callUserInfo(boolean showProgress, @Nullable Runnable next) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("IPAddress", new getIP(this).NetwordDetect());
        ServerCall.getResponse(this, "get_user_info", params, showProgress, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose model = gson.fromJson(result, LoginRespose.class);
                if (model != null && model.response != null && "Success".equals(model.response.status)) {
                    CommonUtilities.setPreference(Dashboard_Activity.this, "customer_detail", result);
                }
                done();
            }

            @Override
            public void onError(String error) {
                done();
            }

            private void done() {
                refreshCustomer();
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    /**
     * The app settings the other screens read from "gc_app_data" (card limit, reward steps,
     * discount count, account messages).
     */
    private void callAppData() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        ServerCall.getResponse(this, "get_app_data", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                GCAppData model = gson.fromJson(result, GCAppData.class);
                if (model != null && model.response != null && "Success".equals(model.response.status)) {
                    CommonUtilities.setPreference(Dashboard_Activity.this, "gc_app_data", result);
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.writeLogs(Dashboard_Activity.this, "Dashboard_Activity :: get_app_data :: " + error);
            }
        });
    }

    /**
     * Whether the customer has a current trip (current_trip_details answers one), for the
     * Current Journey row; the trip is stored as "trip_details".
     */
    private void callCurrentTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        ServerCall.getResponse(this, "current_trip_details", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                ResponseModel model = gson.fromJson(result, ResponseModel.class);
                hasCurrentTrip = model != null && model.response != null && "Success".equals(model.response.status);
                if (hasCurrentTrip) {
                    CommonUtilities.setPreference(Dashboard_Activity.this, "trip_details", result);
                }
                buildDrawer();
            }

            @Override
            public void onError(String error) {
                CommonUtilities.writeLogs(Dashboard_Activity.this, "Dashboard_Activity :: current_trip_details :: " + error);
            }
        });
    }

    /**
     * The badge of the invoice row: the invoices on the first page still to pay (pay_now "1").
     */
    private void callInvoiceCount() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put(CommonUtilities.key_page_no, "1");
        ServerCall.getResponse(this, "customer_invoices", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                CustomerInvoice model = gson.fromJson(result, CustomerInvoice.class);
                int unpaid = 0;
                if (model != null && model.response != null && "Success".equals(model.response.status) && model.response.invoices_info != null) {
                    for (CustomerInvoice.response.InvoiceInfo month : model.response.invoices_info) {
                        if (month.invoice_details == null) {
                            continue;
                        }
                        for (CustomerInvoice.response.InvoiceInfo.InvoiceDetail invoice : month.invoice_details) {
                            if ("1".equals(invoice.pay_now)) {
                                unpaid++;
                            }
                        }
                    }
                }
                invoiceCount = String.valueOf(unpaid);
                buildDrawer();
            }

            @Override
            public void onError(String error) {
                CommonUtilities.writeLogs(Dashboard_Activity.this, "Dashboard_Activity :: customer_invoices :: " + error);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Extras from the screens and push messages that open the dashboard
    // ---------------------------------------------------------------------------------------

    /**
     * "open_eu" (partner sign-up done) starts the partner rental, "swipeSuccess" (an access card
     * was added) shows the access cards. A push message opened from the tray ("fromNotification"
     * with a type the alert handles, and the types 24 and 25 which come without it) is shown by
     * NotificationAlert_Activity over the first section, whose buttons then call back here. Type
     * 26 (another licence is needed), also sent by that alert's OK, shows the profile with the
     * message. Anything else shows the first section.
     */
    private void handleIntent(Intent intent) {
        String type = intent.getStringExtra("type");
        String msg = intent.getStringExtra("msg");
        if (intent.getBooleanExtra("open_eu", false)) {
            launchEuropCarFlow(false, null);
        } else if (intent.hasExtra("swipeSuccess")) {
            selectItemNumber(ITEM_ACCESS_CARDS);
        } else if ("26".equals(type)) {
            selectItemNumber(ITEM_PROFILE);
            if (!TextUtils.isEmpty(msg)) {
                CommonUtilities.alertdialog(this, msg);
            }
        } else if ("24".equals(type) || "25".equals(type)
                || (intent.hasExtra("fromNotification") && type != null && NotificationAlert_Activity.currentHandledTypes.contains(type))) {
            showStart(intent);
            Intent alert = new Intent(this, NotificationAlert_Activity.class);
            alert.putExtras(intent.getExtras());
            startActivity(alert);
        } else {
            showStart(intent);
        }
    }

    /**
     * "trackmycar" (a trip's details) opens Current Journey on the car of the "booking_id",
     * "currentJourney" (another trip is running) on the current trip; else the first section.
     */
    private void showStart(Intent intent) {
        if (intent.hasExtra("trackmycar") || intent.hasExtra("currentJourney")) {
            markCurrentItem(ITEM_CURRENT_JOURNEY);
            showFragment(CurrentJourneyFragment.newInstance(intent.hasExtra("trackmycar") ? intent.getStringExtra("booking_id") : ""), navMenuTitles[ITEM_CURRENT_JOURNEY]);
        } else {
            showHome();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Called by NotificationAlert_Activity
    // ---------------------------------------------------------------------------------------

    /**
     * "Add a card" in the access-card alert: the access cards, which open the add screen once
     * "key_is_add_card" is set.
     */
    public void replaceFragment() {
        selectItemNumber(ITEM_ACCESS_CARDS);
    }

    /**
     * "Book the nearest car" in the car-not-back alert: the first section, marked as coming from
     * the alert until make_booking_3 books.
     */
    public void replaceBookingFragment(String booking_id) {
        isFromNotification = true;
        showHome();
    }

    /**
     * "Wait for the car" in the car-not-back alert: tells the server the customer keeps the
     * booking and waits for the car.
     */
    public void callServiceWaitForCar(String booking_id) {
        callBookingAction("wait_for_car", booking_id);
    }

    /**
     * "Cancel without charge" in the car-not-back alert.
     */
    public void callServiceForCancelBooking(String booking_id) {
        callBookingAction("cancel_booking_by_notification", booking_id);
    }

    private void callBookingAction(String request, String booking_id) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("booking_id", booking_id);
        ServerCall.getResponse(this, request, params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                ResponseModel model = gson.fromJson(result, ResponseModel.class);
                if (model == null || model.response == null) {
                    CommonUtilities.conncetionAlert(Dashboard_Activity.this, getString(R.string.val_something));
                    return;
                }
                CommonUtilities.alertdialog(Dashboard_Activity.this, model.response.msg);
                if ("Success".equals(model.response.status)) {
                    callUserInfo();
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(Dashboard_Activity.this, getString(R.string.val_something));
            }
        });
    }

    /**
     * "Call customer care" in the car-not-back alert: the dialler with the service's number.
     */
    public void callAction() {
        String phone = CommonUtilities.getSecurity_Preference(this, "contact_phone");
        CommonUtilities.alertDialog(this, phone, getString(R.string.call), getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Partner rental
    // ---------------------------------------------------------------------------------------

    /**
     * The partner booking: the one stored by the trip list, else the customer's.
     */
    private String euBookingId() {
        String bookingId = CommonUtilities.getPreference(this, CommonUtilities.pref_eu_booking_id);
        if (TextUtils.isEmpty(bookingId)) {
            LoginRespose.response.user_info info = userInfo();
            bookingId = info == null ? "" : nonNull(info.eu_booking_id);
        }
        return bookingId;
    }

    /**
     * Opens the partner-rental step the booking has reached: the rental in progress once it
     * has started, else the welcome until the customer has gone past it, then the document
     * upload until the customer's licence documents are all with the service, then the booking
     * (car, pick-up, countdown).
     */
    public void launchEuropCarFlow(boolean isRentalStarted, CustomerTrip.response.trips_info.booking_details booking) {
        if (booking != null) {
            CommonUtilities.setPreference(this, CommonUtilities.pref_eu_booking_id, booking.getBooking_id());
        }
        markCurrentItem(ITEM_PARTNER_RENTAL);
        if (isRentalStarted) {
            showPartnerStep(new CarRentalInProgressFragment());
        } else if (!CommonUtilities.getBooleanPreference(this, CommonUtilities.pref_welcome_shown)) {
            showPartnerStep(new WelcomeFragment());
        } else {
            showStepAfterWelcome();
        }
    }

    private void showStepAfterWelcome() {
        showPartnerStep(licenceDocumentsUploaded() ? new YourBookingFragment() : new UploadLicenceFragment());
    }

    private void showPartnerStep(Fragment fragment) {
        showFragment(fragment, getString(R.string.title_europcar));
    }

    private static boolean isPartnerRentalStep(Fragment fragment) {
        return fragment instanceof WelcomeFragment || fragment instanceof UploadLicenceFragment || fragment instanceof ThankYouFragment
                || fragment instanceof YourBookingFragment || fragment instanceof CarRentalInProgressFragment;
    }

    /**
     * The same documents UploadLicenceFragment marks as done: both licence sides, the selfie,
     * and the international driving permit pages (at least the configured minimum, 2 without
     * one) when one is required, else the passport.
     */
    private boolean licenceDocumentsUploaded() {
        LoginRespose.response.user_info info = userInfo();
        if (info == null || TextUtils.isEmpty(info.driving_licence) || TextUtils.isEmpty(info.driving_licence2) || TextUtils.isEmpty(info.selfie_image)) {
            return false;
        }
        if ("1".equals(info.idp_required)) {
            String minConfig = CommonUtilities.getSecurity_Preference(this, "pref_idp_limit_min");
            int min = TextUtils.isEmpty(minConfig) ? 2 : Integer.parseInt(minConfig);
            return info.idp_image != null && info.idp_image.size() >= min;
        }
        return !TextUtils.isEmpty(info.passport_image);
    }

    /**
     * The partner-rental screens report their step: 1 the welcome is done, 2 the documents are
     * uploaded (the message thanks for them; the licence check starts), 4 the car is open and
     * the rental runs, 5 the rental has ended (with the closing message), 6 the cancelled
     * booking was acknowledged. BookingEvents keeps its fields to its package, so they are read
     * from its JSON form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingEvents event) {
        JsonObject fields = gson.toJsonTree(event).getAsJsonObject();
        int eventType = fields.get("eventType").getAsInt();
        JsonElement message = fields.get("message");
        String text = message == null || message.isJsonNull() ? "" : message.getAsString();
        CommonUtilities.writeLogs(this, "Dashboard_Activity :: BookingEvents :: " + fields);
        switch (eventType) {
            case 1:
                callUserInfo(true, this::showStepAfterWelcome);
                break;
            case 2:
                startService(new Intent(this, CheckLicenceStatus.class));
                showPartnerStep(thankYou(text, true));
                break;
            case 4:
                showPartnerStep(new CarRentalInProgressFragment());
                break;
            case 5:
                stopService(new Intent(this, CheckLicenceStatus.class));
                endPartnerRental();
                showPartnerStep(thankYou(text, false));
                break;
            case 6:
                endPartnerRental();
                showHome();
                break;
        }
    }

    /**
     * The licence check running in the background: type 1 with status 1 (valid) moves a
     * customer waiting on the licence-review thank-you page to the booking (the thank-you at the
     * end of a rental stays), and any other status there keeps them waiting; types 2 and 3
     * (booking cancelled) end the check, and a cancelled booking shows why on the booking page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackgroundEvents event) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container_body);
        if (event.getEventType() == 1) {
            if (event.getEuLicenceStatus() == 1 && current instanceof ThankYouFragment && current.requireArguments().getBoolean(ARG_LICENCE_REVIEW)) {
                showPartnerStep(new YourBookingFragment());
            }
        } else {
            stopService(new Intent(this, CheckLicenceStatus.class));
            if (event.getEventType() == 3 && !(current instanceof YourBookingFragment)) {
                showPartnerStep(new YourBookingFragment());
            }
        }
    }

    /** The thank-you with the service's message (none leaves the page without text). */
    private static Fragment thankYou(String message, boolean licenceReview) {
        ThankYouFragment fragment = new ThankYouFragment();
        Bundle args = new Bundle();
        args.putString(ThankYouFragment.EXTRA_MSG, message);
        args.putBoolean(ARG_LICENCE_REVIEW, licenceReview);
        fragment.setArguments(args);
        return fragment;
    }

    private void endPartnerRental() {
        CommonUtilities.RemovePreference(this, CommonUtilities.pref_eu_booking_id);
        CommonUtilities.RemovePreference(this, CommonUtilities.pref_eu_booking_detail);
    }

    // ---------------------------------------------------------------------------------------
    // Sections without a class of their own
    // ---------------------------------------------------------------------------------------

    /**
     * Contact us (layout contactus): the service's contact hours and e-mail from its
     * configuration, a button that dials its phone and one to the help pages.
     */
    public static class ContactUsFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.contactus, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Dashboard_Activity act = (Dashboard_Activity) requireActivity();
            // The configuration gives the hours as one line, shown in the first row.
            ((TextView) view.findViewById(R.id.txtWeekdays)).setText(CommonUtilities.getSecurity_Preference(act, "contact_hour_title"));
            view.findViewById(R.id.txtWeekdaysOut).setVisibility(View.GONE);
            view.findViewById(R.id.txtWeekend).setVisibility(View.GONE);
            view.findViewById(R.id.txtWeekendOut).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.txtAvailable)).setText(CommonUtilities.getSecurity_Preference(act, "contact_email"));
            ((TextView) view.findViewById(R.id.txtCall)).setText(String.format("%s %s", getString(R.string.call_us), CommonUtilities.getSecurity_Preference(act, "contact_phone")));
            view.findViewById(R.id.cvCall).setOnClickListener(v -> act.callAction());
            view.findViewById(R.id.llHelp).setOnClickListener(v ->
                    act.openWebPage(getString(R.string.title_webview_faq), CommonUtilities.getSecurity_Preference(act, "help_desk_url")));
            // The app's log (CommonUtilities.writeLogs) goes to support through a share sheet.
            view.findViewById(R.id.btnShareLogFile).setOnClickListener(v -> startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_SEND).setType("text/plain").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(act, "com.DaldeRen.fileProvider",
                                    new File(act.getFilesDir(), "app_logs.txt"))), null)));
            ((TextView) view.findViewById(R.id.appversion)).setText("2.1.1");
        }
    }

    /**
     * Vehicle information (layout activity_gocarinfo): the service's page about its cars.
     */
    public static class VehicleInfoFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.activity_gocarinfo, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            WebView webView = view.findViewById(R.id.webview);
            Dashboard_Activity act = (Dashboard_Activity) requireActivity();
            ServerCall.getResponse(act, "gocar_info", new HashMap<>(), true, new ServerCall.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    goinfo_model model = new Gson().fromJson(result, goinfo_model.class);
                    if (model != null && model.response != null && "Success".equals(model.response.status) && model.response.gocar_info != null) {
                        webView.loadDataWithBaseURL(null, model.response.gocar_info.getpage_info(), "text/html", "UTF-8", null);
                    } else if (model != null && model.response != null) {
                        CommonUtilities.alertdialog(act, model.response.msg);
                    }
                }

                @Override
                public void onError(String error) {
                    CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                }
            });
        }
    }
}
