/*
 * Collects a new authorised driver section by section and sends it to the server. The draft
 * preference is the only state shared with AddDriver, and onResume re-reads it every time this
 * screen returns. checkValidation gates the add_driver call. On success the draft is cleared and
 * the screen either closes or runs ixsafen_workflow_run and launchIxsafen. When the SDK reports
 * completion and the app data asks for it, change_ixsafen_workflow may relaunch the workflow with
 * a new run.
 */
package com.DaldeRen.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.adapter.SpinnerAdapterDriver;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.databinding.ActivityAddDriverDetailBinding;
import com.DaldeRen.model.AuthorizedDrivers;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.IxsafenWorkflowRun;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.ExitCode;
import com.ixsafen.workflow.IxsafenWorkflow;
import com.ixsafen.workflow.WorkflowConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The form of a new authorised driver, opened from the driver list once the charge is accepted.
 * Each section row opens AddDriver for that section (flag "1" name, "2" date of birth, "3" phone,
 * "4" address, "5" e-mail, "6" licence), which writes the draft driver into the "save_driver"
 * preference; this screen shows the draft, asks for the licence's issuing country and sends the
 * whole driver with add_driver. Save adds the driver; Start verification, shown when the country
 * verifies licences through Ixsafen, adds the driver and runs the verification for it. Either way
 * the screen closes with RESULT_OK, which reloads the list. The licence photos and IDP rows are
 * not offered here: the new driver's documents go through that verification.
 */
public class AddDriverDetail extends AppCompatActivity implements View.OnClickListener {

    ActivityAddDriverDetailBinding binding;
    Gson gson = new Gson();
    /**
     * Rebuilt from the preference in each setData and never null after onResume, so the click
     * handlers read it without a check.
     */
    AuthorizedDrivers.response.drivers_info draft;
    private final ArrayList<CountryResponse.response.countries_info> countriesInfoArrayList = new ArrayList<>();
    private SpinnerAdapterDriver mAdapterCountry;
    /**
     * 0 is the placeholder row, which checkValidation treats as no country chosen.
     */
    private int selectedCountryPosition = 0;
    private IxsafenWorkflow ixsafenWorkflow;
    /**
     * Registered in onCreate because the result API needs registration before the activity starts.
     */
    private ActivityResultLauncher<Intent> ixsafenResultLauncher;
    /**
     * The driver that add_driver created, for the verification that follows.
     */
    private String newDriverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDriverDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.mainCnt);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        // A new form starts from an empty draft.
        if (savedInstanceState == null) {
            // Runs only on a fresh start: after recreation, such as a rotation, the draft built so
            // far stays in the preference.
            CommonUtilities.setPreference(this, "save_driver", "");
        }
        // The licence photo, upload and IDP sections and the verification button start hidden;
        // only the country spinner can show the button later.
        binding.llDrivingLicence.setVisibility(View.GONE);
        binding.llUploadDl.setVisibility(View.GONE);
        binding.linearIdp.setVisibility(View.GONE);
        binding.btnStartVerification.setVisibility(View.GONE);

        binding.layoutFullName.setOnClickListener(this);
        binding.layoutDate.setOnClickListener(this);
        binding.layoutPhone.setOnClickListener(this);
        binding.layoutAddress.setOnClickListener(this);
        binding.layoutEmail.setOnClickListener(this);
        binding.layoutLicenceDetails.setOnClickListener(this);
        binding.txtSave.setOnClickListener(this);
        binding.txtCancel.setOnClickListener(this);
        binding.btnStartVerification.setOnClickListener(this);

        mAdapterCountry = new SpinnerAdapterDriver(this, countriesInfoArrayList);
        binding.spnCountry.setAdapter(mAdapterCountry);
        binding.spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCountryPosition = position;
                // The button shows only for a real country whose ixsafen_enabled is "1"; the
                // placeholder at row 0 never qualifies.
                boolean verifies = position != 0 && "1".equals(countriesInfoArrayList.get(position).getIxsafen_enabled());
                binding.btnStartVerification.setVisibility(verifies ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter starts with the empty list, and getCountry fills it later, possibly after a
        // server round trip.
        getCountry();

        ixsafenWorkflow = IxsafenWorkflow.create(this);
        // A null result is ignored. Otherwise the Ixsafen SDK reads the code and data and calls
        // one of the three listener methods.
        ixsafenResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result == null) {
                return;
            }
            ixsafenWorkflow.handleActivityResult(result.getResultCode(), result.getData(), new IxsafenWorkflow.ResultListener() {
                @Override
                public void onUserCompleted() {
                    GCAppData gCAppData = gson.fromJson(CommonUtilities.getPreference(AddDriverDetail.this, "gc_app_data"), GCAppData.class);
                    // Workflow type "2" in the stored gc_app_data asks the server whether a
                    // further workflow run is needed. Any other type, or missing app data, ends
                    // with the success dialog.
                    if (gCAppData != null && Objects.equals(gCAppData.response.app_data.ixsafen_workflow_type, "2")) {
                        callChangeIxsafenWorkFlowApi();
                    } else {
                        CommonUtilities.alertDialog(AddDriverDetail.this, getString(R.string.document_uploaded_successfully),
                                getString(R.string.ok), "", (d, which) -> finish());
                    }
                }

                @Override
                public void onUserExited(@NonNull ExitCode exitCode) {
                    Log.d("===", "onUserExited: " + exitCode);
                    // Leaving the capture closes this screen too; the driver is already added and
                    // RESULT_OK was set on the add.
                    finish();
                }

                @Override
                public void onException(@NonNull IxsafenWorkflow.WorkflowException e) {
                    String customerId = CommonUtilities.getPreference(AddDriverDetail.this, "customer_id");
                    // newDriverId is set by now, because verification only starts after add_driver
                    // succeeds.
                    CommonUtilities.trackIxsafenException(AddDriverDetail.this, e, customerId, newDriverId, AddDriverDetail.class.getName());
                    finish();
                }
            });
        });
    }

    /**
     * AddDriver has just written its section into the draft.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, so the form shows an empty draft until a section has been
        // filled.
        setData();
    }

    private void setData() {
        String json = CommonUtilities.getPreference(this, "save_driver");
        // An empty preference, such as a draft cleared after an add, or JSON that parses to null,
        // falls back to a new empty driver.
        draft = TextUtils.isEmpty(json) ? null : gson.fromJson(json, AuthorizedDrivers.response.drivers_info.class);
        if (draft == null) {
            // The model classes are inner classes, so a throwaway AuthorizedDrivers and response
            // are created only to build the driver.
            draft = new AuthorizedDrivers().new response().new drivers_info();
        }
        // The full name shows only once a first name is set, with first and last names joined by
        // one space.
        binding.txtFullName.setText(TextUtils.isEmpty(draft.getFirst_name()) ? "" : draft.getFirst_name() + " " + draft.getLast_name());
        binding.txtEmail.setText(draft.getEmail() == null ? "" : draft.getEmail());
        // The formatted number comes from the draft's getPhoneNumber and is used only when a phone
        // is set.
        binding.txtPhone.setText(TextUtils.isEmpty(draft.getPhone()) ? "" : draft.getPhoneNumber());
        binding.txtDate.setText(draft.getDate_of_birth() == null ? "" : draft.getDate_of_birth());
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{draft.getAddress_line1(), draft.getAddress_line2(), draft.getCity(), draft.getState(), draft.getCountry(), draft.getZipcode()}) {
            if (!TextUtils.isEmpty(part)) {
                // Empty and null parts are skipped and the rest joined with commas; line1 "A",
                // city "B" and zipcode "C" give "A, B, C".
                address.append(address.length() > 0 ? ", " : "").append(part);
            }
        }
        binding.txtAddress.setText(address.toString());
        binding.tvLicenceNoText.setText(getString(R.string.txt_licence_number_s, TextUtils.isEmpty(draft.license_number) ? "-" : draft.license_number));
        // The draft keeps the expiry as AddDriver sends it, yyyy-MM-dd.
        binding.tvLicenceExpiryText.setText(getString(R.string.txt_expiry_date, TextUtils.isEmpty(draft.license_expiry) ? "-"
                : CommonUtilities.getStringFromDate(CommonUtilities.getDateFromString(draft.license_expiry, "yyyy-MM-dd"), "dd/MM/yyyy")));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutFullName) {
            // Each row starts AddDriver with its section flag and no result callback; the change
            // comes back through the draft preference and onResume.
            openSection("1");
        } else if (id == R.id.layoutDate) {
            openSection("2");
        } else if (id == R.id.layoutPhone) {
            openSection("3");
        } else if (id == R.id.layoutAddress) {
            openSection("4");
        } else if (id == R.id.layoutEmail) {
            openSection("5");
        } else if (id == R.id.layoutLicenceDetails) {
            openSection("6");
        } else if (id == R.id.txtSave) {
            // Save and Start verification share this validation; only the flag passed decides
            // whether verification follows the add.
            checkValidation(false);
        } else if (id == R.id.btnStartVerification) {
            checkValidation(true);
        } else if (id == R.id.txtCancel) {
            finish();
        }
    }

    private void openSection(String flag) {
        Intent intent = new Intent(this, AddDriver.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    /**
     * Names the first section still missing; with every section filled the driver is sent.
     */
    private void checkValidation(boolean verify) {
        String missing = null;
        // Checks run in a fixed order and stop at the first gap, so one message shows at a time. A
        // draft with a name and e-mail but no phone asks for the phone.
        if (TextUtils.isEmpty(draft.getFirst_name()) || TextUtils.isEmpty(draft.getLast_name())) {
            missing = getString(R.string.val_firstname);
        } else if (TextUtils.isEmpty(draft.getEmail())) {
            missing = getString(R.string.please_enter_email_address);
        } else if (TextUtils.isEmpty(draft.getPhone())) {
            missing = getString(R.string.please_enter_phone_no);
        } else if (TextUtils.isEmpty(draft.getDate_of_birth())) {
            missing = getString(R.string.val_dateofbirth);
        } else if (TextUtils.isEmpty(draft.getAddress_line1())) {
            missing = getString(R.string.val_addressline1);
        } else if (TextUtils.isEmpty(draft.license_number) || TextUtils.isEmpty(draft.license_expiry) || TextUtils.isEmpty(draft.license_issue_date)) {
            missing = "Please enter " + getString(R.string.txt_licence_details);
        } else if (selectedCountryPosition == 0) {
            missing = getString(R.string.validate_country);
        }
        if (missing != null) {
            CommonUtilities.showSnackbar(binding.snackbarAction2, missing);
        } else if (CommonUtilities.isConnectingToInternet(this)) {
            addDriver(verify);
        } else {
            CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        }
    }

    private void addDriver(boolean verify) {
        // Every value goes as text in one flat map, taken from the draft that the AddDriver
        // sections filled.
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("first_name", draft.getFirst_name());
        params.put("last_name", draft.getLast_name());
        params.put("email", draft.getEmail());
        params.put("phone", draft.getPhone());
        // Missing optional draft values go as empty strings; the required ones were checked
        // non-empty by checkValidation.
        params.put("p_code", draft.p_code == null ? "" : draft.p_code);
        params.put("date_of_birth", draft.getDate_of_birth());
        params.put("address_line1", draft.getAddress_line1());
        params.put("address_line2", draft.getAddress_line2() == null ? "" : draft.getAddress_line2());
        params.put("city", draft.getCity() == null ? "" : draft.getCity());
        params.put("state", draft.getState() == null ? "" : draft.getState());
        params.put("zipcode", draft.getZipcode() == null ? "" : draft.getZipcode());
        params.put("country", draft.country_id == null ? "" : draft.country_id);
        params.put("country_of_nationality", draft.getCountry_of_nationality() == null ? "" : draft.getCountry_of_nationality());
        params.put("license_number", draft.license_number);
        params.put("license_expiry", draft.license_expiry);
        params.put("license_issue_date", draft.license_issue_date);
        // Sends the id of the chosen spinner row, which checkValidation has already ensured is not
        // the placeholder.
        params.put("driver_licence_country", countriesInfoArrayList.get(selectedCountryPosition).country_id);
        params.put("is_first_license", draft.is_first_license == null ? "" : draft.is_first_license);
        ServerCall.getResponse(this, "add_driver", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                AuthorizedDrivers added = gson.fromJson(result, AuthorizedDrivers.class);
                if (added != null && "Success".equals(added.response.getStatus())) {
                    // Clearing the draft and setting RESULT_OK before any verification means the
                    // list reloads even if the verification is abandoned.
                    CommonUtilities.setPreference(AddDriverDetail.this, "save_driver", "");
                    setResult(Activity.RESULT_OK);
                    CommonUtilities.ShowToast(getApplicationContext(), added.response.getMsg());
                    // The id of the first drivers_info entry is kept for the verification calls
                    // and for exception tracking.
                    newDriverId = added.response.getDrivers_info().get(0).getDriver_id();
                    // Verification runs only when it was asked for and the reply's customer block
                    // has is_license_via_ixsafen "1"; otherwise the screen closes after the add.
                    if (verify && added.response.user_info != null && "1".equals(added.response.user_info.is_license_via_ixsafen)) {
                        startVerificationWithIxsafen();
                    } else {
                        finish();
                    }
                } else if (added != null) {
                    // When the server refuses, the screen and the draft stay, so the user can
                    // correct the data and try again.
                    CommonUtilities.showSnackbar(binding.snackbarAction2, added.response.getMsg());
                } else if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(AddDriverDetail.this, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Countries from the stored list, or from the server when none is stored; row 0 is the
     * "Select country" placeholder.
     */
    private void getCountry() {
        // The country list is stored under key_all_countries, and the network is used only when
        // that value is empty.
        String countryString = CommonUtilities.getSecurity_Preference(this, CommonUtilities.key_all_countries);
        if (!TextUtils.isEmpty(countryString)) {
            setCountries(gson.fromJson(countryString, CountryResponse.class));
        } else {
            // The request has no parameters; the reply is parsed and checked before it is stored.
            ServerCall.getResponse(this, "countries", new HashMap<>(), true, new ServerCall.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    CountryResponse countryResponse = gson.fromJson(result, CountryResponse.class);
                    if (countryResponse != null && countryResponse.response != null && "Success".equals(countryResponse.response.status)) {
                        // Only a Success reply is stored, so a failed call is tried again the next
                        // time the screen opens.
                        CommonUtilities.setSecurity_Preference(AddDriverDetail.this, CommonUtilities.key_all_countries, result);
                        setCountries(countryResponse);
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    private void setCountries(CountryResponse countryResponse) {
        if (countryResponse == null || countryResponse.response == null || countryResponse.response.countries_info == null) {
            return;
        }
        // Clearing first stops the list from doubling if countries are set again. The placeholder
        // is always row 0, so each spinner position is one higher than its index in the server
        // list.
        countriesInfoArrayList.clear();
        countriesInfoArrayList.add(new CountryResponse.response.countries_info("0", "Select country"));
        countriesInfoArrayList.addAll(countryResponse.response.countries_info);
        mAdapterCountry.notifyDataSetChanged();
    }

    private void startVerificationWithIxsafen() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("driver_id", newDriverId);
        ServerCall.getResponse(this, "ixsafen_workflow_run", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun run = gson.fromJson(result, IxsafenWorkflowRun.class);
                if (run != null && "Success".equals(run.response.status)) {
                    launchIxsafen(run);
                } else {
                    if (run != null) {
                        CommonUtilities.ShowToast(getApplicationContext(), run.response.msg);
                    }
                    // Any failure to start a run closes the screen; the driver stays added.
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                finish();
            }
        });
    }

    private void callChangeIxsafenWorkFlowApi() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        params.put("driver_id", newDriverId);
        ServerCall.getResponse(this, "change_ixsafen_workflow", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun run = gson.fromJson(result, IxsafenWorkflowRun.class);
                // Success with reinit_status "1" relaunches the workflow with the new run, while
                // Success otherwise means the documents are complete.
                if (run != null && "Success".equals(run.response.status) && "1".equals(run.response.getIxsafen_workflow_data().getReinit_status())) {
                    launchIxsafen(run);
                } else if (run != null && "Success".equals(run.response.status)) {
                    CommonUtilities.alertDialog(AddDriverDetail.this, getString(R.string.document_uploaded_successfully),
                            getString(R.string.ok), "", (d, which) -> finish());
                } else {
                    if (run != null) {
                        CommonUtilities.ShowToast(getApplicationContext(), run.response.msg);
                    }
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                finish();
            }
        });
    }

    /**
     * With pode_required "1" the user confirms the dialog first.
     */
    private void launchIxsafen(IxsafenWorkflowRun run) {
        // Both ixsafen_workflow_run and change_ixsafen_workflow replies come here, since they
        // share the IxsafenWorkflowRun shape.
        IxsafenWorkflowRun.response.ixsafen_workflow_data data = run.getResponse().getIxsafen_workflow_data();
        View.OnClickListener launch = view -> {
            // Built only when the user goes ahead, from the run's sdk_token and workflow run id.
            WorkflowConfig config = new WorkflowConfig.Builder(data.sdk_token, data.getWorkflow_run_id()).build();
            ixsafenResultLauncher.launch(ixsafenWorkflow.createIntent(config));
        };
        if ("1".equals(data.getPode_required())) {
            CommonUtilities.customDialog(this, data.getPode_title(), data.getPode_description(), launch);
        } else {
            // Without a confirmation the workflow starts at once; the listener ignores its view
            // argument, so null is passed.
            launch.onClick(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like back, so the unsent draft stays in the preference until the
            // next fresh start clears it.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
