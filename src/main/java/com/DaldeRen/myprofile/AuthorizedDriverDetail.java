/*
 * Shows one authorised driver and routes each edit or licence verification elsewhere. Every
 * onResume re-reads the "driver_detail" preference into the shared driver field and compares it
 * with shownJson, so a change saved by DriverProfileUpdate both refreshes the views and marks the
 * screen's result RESULT_OK. setData fills the views and calls setLicenceState and setCountryName;
 * the country name comes from the cached country list or from a fetch that fills that cache. The
 * upload button runs a chain: startVerificationWithIxsafen, then launchIxsafen, then the result
 * listener registered in onCreate, and for workflow type "2" callChangeIxsafenWorkFlowApi, which
 * can launch the SDK again.
 */
package com.DaldeRen.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.databinding.AuthorizedDriversDetailBinding;
import com.DaldeRen.model.AuthorizedDrivers;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.IxsafenWorkflowRun;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.ExitCode;
import com.ixsafen.workflow.IxsafenWorkflow;
import com.ixsafen.workflow.WorkflowConfig;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One authorised driver, read from the "driver_detail" preference that the driver list writes on a
 * tap. Each section row opens DriverProfileUpdate for it (flag "1" name, "2" date of birth, "3"
 * phone, "4" address, "5" licence with ixsafen_enabled "0"; the e-mail cannot be changed), passing
 * is_same_user on. The upload button, shown for a licence verified through Ixsafen, works as the
 * profile's own: a licence without country or issue date opens the licence section with
 * ixsafen_enabled "1" (its save goes on to the verification), any other starts the verification of
 * this driver at once. DriverProfileUpdate writes the driver back into the preference: when it has
 * changed, this screen shows the new values; a change or a finished verification closes the
 * screen with RESULT_OK, which reloads the list. The driver list carries no licence photos or IDP
 * images, so those rows stay hidden.
 */
public class AuthorizedDriverDetail extends AppCompatActivity implements View.OnClickListener {

    AuthorizedDriversDetailBinding binding;
    Gson gson = new Gson();
    /**
     * Replaced on every onResume, so the click handlers and the SDK callbacks always read the last
     * parsed driver.
     */
    AuthorizedDrivers.response.drivers_info driver;
    /**
     * The driver as last shown, to notice DriverProfileUpdate's changes.
     */
    private String shownJson;
    /**
     * Only forwarded to DriverProfileUpdate; nothing else on this screen reads it.
     */
    private boolean isSameUser;
    private IxsafenWorkflow ixsafenWorkflow;
    private ActivityResultLauncher<Intent> ixsafenResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuthorizedDriversDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.mainCnt);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        // A missing extra counts as false.
        isSameUser = getIntent().getBooleanExtra("is_same_user", false);
        // setData never touches these three views, so they stay hidden for the whole life of the
        // screen.
        binding.btnProfileChange.setVisibility(View.GONE);
        binding.clLicence.setVisibility(View.GONE);
        binding.linearIdp.setVisibility(View.GONE);

        binding.layoutFullName.setOnClickListener(this);
        binding.layoutDate.setOnClickListener(this);
        binding.layoutPhone.setOnClickListener(this);
        binding.layoutAddress.setOnClickListener(this);
        binding.layoutLicenceDetails.setOnClickListener(this);
        binding.btnUploadLicence.setOnClickListener(this);

        // Created once and shared by launchIxsafen, which builds the SDK intent, and by the
        // launcher callback, which interprets its result.
        ixsafenWorkflow = IxsafenWorkflow.create(this);
        // Registered in onCreate because the Activity Result API needs registration before the
        // activity is started; launchIxsafen only launches it.
        ixsafenResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result == null) {
                return;
            }
            ixsafenWorkflow.handleActivityResult(result.getResultCode(), result.getData(), new IxsafenWorkflow.ResultListener() {
                @Override
                public void onUserCompleted() {
                    // The result is set before the follow-up call, so the list reloads even when
                    // that call fails.
                    setResult(Activity.RESULT_OK);
                    GCAppData gCAppData = gson.fromJson(CommonUtilities.getPreference(AuthorizedDriverDetail.this, "gc_app_data"), GCAppData.class);
                    // Objects.equals also covers a null workflow type; any type other than "2"
                    // ends with the success dialog straight away.
                    if (gCAppData != null && Objects.equals(gCAppData.response.app_data.ixsafen_workflow_type, "2")) {
                        callChangeIxsafenWorkFlowApi();
                    } else {
                        CommonUtilities.alertdialog(AuthorizedDriverDetail.this, getString(R.string.document_uploaded_successfully));
                    }
                }

                @Override
                public void onUserExited(@NonNull ExitCode exitCode) {
                    // Exiting the SDK is only logged; the screen stays open and its result is not
                    // changed.
                    Log.d("===", "onUserExited: " + exitCode);
                }

                @Override
                public void onException(@NonNull IxsafenWorkflow.WorkflowException e) {
                    String customerId = CommonUtilities.getPreference(AuthorizedDriverDetail.this, "customer_id");
                    // Reported with the shown driver's id, not the customer's.
                    CommonUtilities.trackIxsafenException(AuthorizedDriverDetail.this, e, customerId, driver.getDriver_id(), AuthorizedDriverDetail.class.getName());
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String json = CommonUtilities.getPreference(this, "driver_detail");
        // shownJson is null on the first resume, so opening the screen never sets a result. Later
        // resumes, such as returning from DriverProfileUpdate, compare the preference with what
        // was shown. For example, a saved new phone number changes the JSON and marks RESULT_OK;
        // nothing here resets it afterwards.
        if (shownJson != null && !shownJson.equals(json)) {
            setResult(Activity.RESULT_OK);
        }
        shownJson = json;
        driver = gson.fromJson(json, AuthorizedDrivers.response.drivers_info.class);
        // When the preference holds no driver, the views keep whatever they showed before.
        if (driver != null) {
            setData();
        }
    }

    private void setData() {
        binding.txtFullName.setText(driver.getFirst_name() + " " + driver.getLast_name());
        binding.txtEmail.setText(driver.getEmail());
        binding.txtPhone.setText(driver.getPhoneNumber());
        binding.txtDate.setText(driver.getDate_of_birth());
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{driver.getAddress_line1(), driver.getAddress_line2(), driver.getCity(), driver.getState(), driver.getCountry(), driver.getZipcode()}) {
            if (!TextUtils.isEmpty(part)) {
                address.append(address.length() > 0 ? ", " : "").append(part);
            }
        }
        binding.txtAddress.setText(address.toString());
        // An empty licence number or expiry date shows as "-".
        binding.tvLicenceNoText.setText(getString(R.string.txt_licence_number_s, TextUtils.isEmpty(driver.license_number) ? "-" : driver.license_number));
        binding.tvLicenceExpiryText.setText(getString(R.string.txt_expiry_date, TextUtils.isEmpty(driver.license_expiry) ? "-" : driver.license_expiry));
        setCountryName();
        // Without a picture name no request is made, and the image view keeps its layout default.
        if (!TextUtils.isEmpty(driver.getProfile_pic())) {
            Picasso.get().load(CommonUtilities.BASE_URL + "uploads/customer/" + driver.getProfile_pic())
                    .placeholder(R.mipmap.no_user_image).error(R.mipmap.no_user_image).into(binding.imgDriver);
        }

        // The button appears only for licences verified through Ixsafen; status "3" labels it
        // "start verification" and any other status labels it "update".
        if ("1".equals(driver.is_license_via_ixsafen)) {
            binding.btnUploadLicence.setVisibility(View.VISIBLE);
            binding.txtUploadLicence.setText("3".equals(driver.getLicence_status()) ? getString(R.string.start_verification) : getString(R.string.update));
        } else {
            binding.btnUploadLicence.setVisibility(View.GONE);
        }
        setLicenceState();
    }

    /**
     * As on the profile: "0" pending, "1" approved, "2" and "3" the server's text, a blocked
     * account or any other status no access.
     */
    private void setLicenceState() {
        String status = driver.getLicence_status();
        String text = driver.license_status_text;
        // The block check comes first, so a blocked account shows Blocked in red even when its
        // licence status is "1".
        if ("1".equals(driver.getBlock_account())) {
            binding.imgLicenceStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.no_access_icon, null));
            binding.tvLicenceStates.setText(getString(R.string.blocked));
            binding.tvLicenceStates.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
        } else if ("0".equals(status)) {
            binding.imgLicenceStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pending, null));
            binding.tvLicenceStates.setText(TextUtils.isEmpty(text) ? getString(R.string.pending) : text);
            binding.tvLicenceStates.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_A05B00, null));
        } else if ("1".equals(status)) {
            binding.imgLicenceStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_verified_licence, null));
            binding.tvLicenceStates.setText(TextUtils.isEmpty(text) ? getString(R.string.approved) : text);
            binding.tvLicenceStates.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_499E00, null));
        } else if ("2".equals(status) || "3".equals(status)) {
            binding.imgLicenceStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_missing, null));
            binding.tvLicenceStates.setText(text);
            binding.tvLicenceStates.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_E2574C, null));
        } else {
            binding.imgLicenceStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.no_access_icon, null));
            binding.tvLicenceStates.setText(TextUtils.isEmpty(text) ? getString(R.string.access_denied) : text);
            binding.tvLicenceStates.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
        }
    }

    /**
     * The licence country's name from the stored country list, fetched first when none is stored.
     */
    private void setCountryName() {
        // Uses the same secure-preference key as LicenceDetailsChange, so a list fetched by either
        // screen serves both.
        String countryString = CommonUtilities.getSecurity_Preference(this, CommonUtilities.key_all_countries);
        if (!TextUtils.isEmpty(countryString)) {
            showCountry(gson.fromJson(countryString, CountryResponse.class));
            return;
        }
        // Only a "Success" reply is cached and shown; any other reply or an error leaves the
        // country text as it was.
        ServerCall.getResponse(this, "countries", new HashMap<>(), false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                CountryResponse countryResponse = gson.fromJson(result, CountryResponse.class);
                if (countryResponse != null && countryResponse.response != null && "Success".equals(countryResponse.response.status)) {
                    CommonUtilities.setSecurity_Preference(AuthorizedDriverDetail.this, CommonUtilities.key_all_countries, result);
                    showCountry(countryResponse);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showCountry(CountryResponse countryResponse) {
        if (countryResponse == null || countryResponse.response == null || countryResponse.response.countries_info == null) {
            return;
        }
        for (CountryResponse.response.countries_info country : countryResponse.response.countries_info) {
            // A linear search by id; the first match wins.
            if (country.getCountry_id().equals(driver.driving_licence_country)) {
                binding.txtCountry.setText(country.getCountry_name());
                return;
            }
        }
        // Also reached when the driver has no licence country, provided no listed id equals it.
        binding.txtCountry.setText("-");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutFullName) {
            openSection("1", "0");
        } else if (id == R.id.layoutDate) {
            openSection("2", "0");
        } else if (id == R.id.layoutPhone) {
            openSection("3", "0");
        } else if (id == R.id.layoutAddress) {
            openSection("4", "0");
        } else if (id == R.id.layoutLicenceDetails) {
            openSection("5", "0");
        } else if (id == R.id.btnUploadLicence) {
            // The first-licence rule is checked before anything else. An issue date accepted by
            // isIssueDateLessThenTwoYer with is_first_license "1" only shows the alert. The same
            // date with "0" falls through to the next checks.
            if (!TextUtils.isEmpty(driver.license_issue_date) && CommonUtilities.isIssueDateLessThenTwoYer(driver.license_issue_date)
                    && "1".equals(driver.is_first_license)) {
                CommonUtilities.alertdialog(this, getString(R.string.error_two_year_less_then_licence));
            } else if (TextUtils.isEmpty(driver.driving_licence_country) || TextUtils.isEmpty(driver.license_issue_date)) {
                // The licence section opens with ixsafen_enabled "1", so saving there continues
                // into the verification.
                openSection("5", "1");
            } else {
                startVerificationWithIxsafen();
            }
        }
    }

    /**
     * A verification run for this driver, then the identity SDK with its token and run id.
     */
    private void startVerificationWithIxsafen() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        // The shown driver's id goes as driver_id, while LicenceDetailsChange sends the customer
        // id in both fields.
        params.put("driver_id", driver.getDriver_id());
        ServerCall.getResponse(this, "ixsafen_workflow_run", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun run = gson.fromJson(result, IxsafenWorkflowRun.class);
                // A non-success reply shows the server's message. A null parse or a network error
                // shows nothing.
                if (run != null && "Success".equals(run.response.status)) {
                    launchIxsafen(run);
                } else if (run != null) {
                    CommonUtilities.showSnackbar(binding.snackbarAction2, run.response.msg);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Called after a completed run of workflow type "2": with reinit_status "1" the SDK runs
     * again, otherwise the documents are in.
     */
    private void callChangeIxsafenWorkFlowApi() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("driver_id", driver.getDriver_id());
        ServerCall.getResponse(this, "change_ixsafen_workflow", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun run = gson.fromJson(result, IxsafenWorkflowRun.class);
                // Reinit needs both a "Success" status and reinit_status "1". Each completed run
                // then comes back here, so the SDK runs again as long as the server keeps asking
                // for it.
                if (run != null && "Success".equals(run.response.status) && "1".equals(run.response.getIxsafen_workflow_data().getReinit_status())) {
                    launchIxsafen(run);
                } else if (run != null && "Success".equals(run.response.status)) {
                    CommonUtilities.alertdialog(AuthorizedDriverDetail.this, getString(R.string.document_uploaded_successfully));
                } else if (run != null) {
                    CommonUtilities.showSnackbar(binding.snackbarAction2, run.response.msg);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * With pode_required "1" the user confirms the dialog first.
     */
    private void launchIxsafen(IxsafenWorkflowRun run) {
        IxsafenWorkflowRun.response.ixsafen_workflow_data data = run.getResponse().getIxsafen_workflow_data();
        View.OnClickListener launch = view -> {
            // The run's token and run id configure the SDK. Launching through the registered
            // launcher delivers the outcome to the listener set up in onCreate.
            WorkflowConfig config = new WorkflowConfig.Builder(data.sdk_token, data.getWorkflow_run_id()).build();
            ixsafenResultLauncher.launch(ixsafenWorkflow.createIntent(config));
        };
        if ("1".equals(data.getPode_required())) {
            CommonUtilities.customDialog(this, data.getPode_title(), data.getPode_description(), launch);
        } else {
            // The lambda ignores its view argument, so calling it with null launches at once.
            launch.onClick(null);
        }
    }

    private void openSection(String flag, String ixsafenEnabled) {
        Intent intent = new Intent(this, DriverProfileUpdate.class);
        intent.putExtra("flag", flag);
        intent.putExtra("ixsafen_enabled", ixsafenEnabled);
        intent.putExtra("is_same_user", isSameUser);
        // The result of this request is never read here; onResume notices changes through the
        // preference instead.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Going back returns whatever result onResume or the SDK listener has already set.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
