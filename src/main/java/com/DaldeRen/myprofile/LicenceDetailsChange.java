/*
 * Edits the customer's own licence and saves it to the stored profile. onCreate parses
 * "customer_detail" into the form through setData before getCountry runs, because the spinner
 * selection needs the stored licence country that setData leaves in driving_licence_country. Every
 * input listener calls isApplyEnabled to keep the apply button in step with the form. clickOnApply
 * validates the form, copies it into the fields that UpdateLicence sends, and runs that task. Its
 * onPostExecute merges the server's licence fields into the stored profile and then either
 * finishes or starts the verification chain: startVerificationWithIxsafen, launchIxsafen, the
 * launcher registered in onCreate, and for workflow type "2" callChangeIxsafenWorkFlowApi. Each
 * branch of that chain ends in finish, a dialog that finishes, or another SDK launch.
 */
package com.DaldeRen.myprofile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.DaldeRen.databinding.LicenceDetailsChangeBinding;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.IxsafenWorkflowRun;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.ExitCode;
import com.ixsafen.workflow.IxsafenWorkflow;
import com.ixsafen.workflow.WorkflowConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Edits the customer's own driving licence: number, issue and expiry dates, the issuing country
 * and, for a licence issued less than two years ago, whether it is the first one. The profile opens
 * it from the licence row (extra ixsafen_enabled "0") and from its upload button while the country
 * or the issue date is missing (extra "1"). With "1", a saved licence that the server verifies
 * through Ixsafen goes on to the verification, as the upload button would have started it.
 * The update is update_profile with flag "10", dates sent as yyyy-MM-dd.
 */
public class LicenceDetailsChange extends AppCompatActivity {

    LicenceDetailsChangeBinding binding;
    /**
     * The progress dialog shown for the time UpdateLicence runs.
     */
    Dialog dialog;
    Gson gson = new Gson();
    LoginRespose loginRespose;
    /**
     * "1" means a successful save goes on to verification. A missing extra is null, which
     * "1".equals treats like any other value.
     */
    String ixsafen_enabled;
    /**
     * The values UpdateLicence sends. driving_licence_country first holds the stored country, used
     * to preselect the spinner, and clickOnApply replaces it with the chosen row's id.
     */
    String license_number = "", license_expiry = "", license_issue_date = "", driving_licence_country = "";
    private final ArrayList<CountryResponse.response.countries_info> countriesInfoArrayList = new ArrayList<>();
    private SpinnerAdapterDriver mAdapterCountry;
    /**
     * Row 0 is the placeholder, so the apply button stays disabled until another row is chosen.
     */
    private int selectedCountryPosition = 0;
    /**
     * Both calendars start at today and hold the picked dates. The date fields are always rendered
     * from them, and the update sends them as yyyy-MM-dd.
     */
    private final Calendar calLicenceExpiry = Calendar.getInstance();
    private final Calendar calLicenceIssue = Calendar.getInstance();
    /**
     * "1", "0", or an empty value while the question is hidden or unanswered; it is sent exactly
     * as it stands.
     */
    private String isFirstLicenseValue = "";
    private IxsafenWorkflow ixsafenWorkflow;
    private ActivityResultLauncher<Intent> ixsafenResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LicenceDetailsChangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.mainCnt);
        setSupportActionBar(binding.toolbarbirthdate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        dialog = new Dialog(this);
        ixsafen_enabled = getIntent().getStringExtra("ixsafen_enabled");
        // Parsed once here for the form. UpdateLicence reads the preference again before it
        // writes.
        loginRespose = gson.fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);

        mAdapterCountry = new SpinnerAdapterDriver(this, countriesInfoArrayList);
        binding.spnCountry.setAdapter(mAdapterCountry);
        binding.spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCountryPosition = position;
                isApplyEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Stays hidden unless setData or the issue picker finds an issue date that
        // showFirstLicenceQuestion accepts.
        binding.clIsFirstLicense.setVisibility(View.GONE);
        setData();
        getCountry();

        binding.edLicenceExpiry.setOnClickListener(v -> showDatePicker());
        binding.edLicenceIssueDate.setOnClickListener(v -> showDatePickerIssue());
        // Any other id, such as a cleared group, leaves the previous answer in place.
        binding.radioGroupIsFirstLicense.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButtonYes) {
                isFirstLicenseValue = "1";
            } else if (checkedId == R.id.radioButtonNo) {
                isFirstLicenseValue = "0";
            }
            isApplyEnabled();
        });
        binding.edLicenceNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isApplyEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.btnApply.setOnClickListener(this::clickOnApply);
        // Runs once after setup, since setData may already have filled every field.
        isApplyEnabled();

        ixsafenWorkflow = IxsafenWorkflow.create(this);
        // Registered in onCreate because the Activity Result API needs registration before the
        // activity is started.
        ixsafenResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result == null) {
                return;
            }
            ixsafenWorkflow.handleActivityResult(result.getResultCode(), result.getData(), new IxsafenWorkflow.ResultListener() {
                @Override
                public void onUserCompleted() {
                    GCAppData gCAppData = gson.fromJson(CommonUtilities.getPreference(LicenceDetailsChange.this, "gc_app_data"), GCAppData.class);
                    if (gCAppData != null && Objects.equals(gCAppData.response.app_data.ixsafen_workflow_type, "2")) {
                        callChangeIxsafenWorkFlowApi();
                    } else {
                        // Pressing OK on the success dialog closes the screen.
                        CommonUtilities.alertDialog(LicenceDetailsChange.this, getString(R.string.document_uploaded_successfully),
                                getString(R.string.ok), "", (d, which) -> finish());
                    }
                }

                @Override
                public void onUserExited(@NonNull ExitCode exitCode) {
                    Log.d("===", "onUserExited: " + exitCode);
                    // Exiting the SDK closes this screen, whereas AuthorizedDriverDetail stays
                    // open.
                    finish();
                }

                @Override
                public void onException(@NonNull IxsafenWorkflow.WorkflowException e) {
                    String customerId = CommonUtilities.getPreference(LicenceDetailsChange.this, "customer_id");
                    // The customer is the driver here, so the customer id fills both id arguments.
                    CommonUtilities.trackIxsafenException(LicenceDetailsChange.this, e, customerId, customerId, LicenceDetailsChange.class.getName());
                    finish();
                }
            });
        });
    }

    /**
     * Fills the form from the stored profile, whose dates are dd/MM/yyyy.
     */
    private void setData() {
        if (loginRespose == null || loginRespose.response == null || loginRespose.response.user_info == null) {
            return;
        }
        LoginRespose.response.user_info info = loginRespose.response.user_info;
        if (!TextUtils.isEmpty(info.license_number)) {
            binding.edLicenceNo.setText(info.license_number);
        }
        if (!TextUtils.isEmpty(info.license_expiry)) {
            // The stored dd/MM/yyyy text is parsed into the calendar and re-rendered from it. That
            // keeps the field text and the later yyyy-MM-dd value in step.
            calLicenceExpiry.setTime(CommonUtilities.getDateFromString(info.license_expiry, "dd/MM/yyyy"));
            binding.edLicenceExpiry.setText(CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "dd/MM/yyyy"));
        }
        if (!TextUtils.isEmpty(info.license_issue_date)) {
            calLicenceIssue.setTime(CommonUtilities.getDateFromString(info.license_issue_date, "dd/MM/yyyy"));
            binding.edLicenceIssueDate.setText(CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "dd/MM/yyyy"));
            // The stored answer is checked before showFirstLicenceQuestion, which reads the radio
            // group to set isFirstLicenseValue.
            if ("1".equals(info.is_first_license)) {
                binding.radioGroupIsFirstLicense.check(R.id.radioButtonYes);
            } else if ("0".equals(info.is_first_license)) {
                binding.radioGroupIsFirstLicense.check(R.id.radioButtonNo);
            }
            showFirstLicenceQuestion();
        }
        // Must be set before getCountry runs; setCountries compares list ids against it.
        driving_licence_country = info.driving_licence_country;
    }

    /**
     * The first-licence question is asked only for a licence issued less than two years ago.
     */
    private void showFirstLicenceQuestion() {
        String issued = binding.edLicenceIssueDate.getText().toString().trim();
        if (!TextUtils.isEmpty(issued) && CommonUtilities.isIssueDateLessThenTwoYer(issued)) {
            binding.clIsFirstLicense.setVisibility(View.VISIBLE);
            int checked = binding.radioGroupIsFirstLicense.getCheckedRadioButtonId();
            // The value is taken from the radio group again, so showing the question never keeps
            // an answer the group no longer shows.
            isFirstLicenseValue = checked == R.id.radioButtonYes ? "1" : checked == R.id.radioButtonNo ? "0" : "";
        } else {
            binding.clIsFirstLicense.setVisibility(View.GONE);
            isFirstLicenseValue = "";
        }
    }

    private void showDatePicker() {
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            calLicenceExpiry.set(year, month, day);
            binding.edLicenceExpiry.setText(CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "dd/MM/yyyy"));
            isApplyEnabled();
        }, calLicenceExpiry.get(Calendar.YEAR), calLicenceExpiry.get(Calendar.MONTH), calLicenceExpiry.get(Calendar.DAY_OF_MONTH));
        // Dates before today cannot be picked; a past expiry loaded by setData still shows until
        // it is changed.
        picker.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        if (!isFinishing()) {
            picker.show();
        }
    }

    private void showDatePickerIssue() {
        Calendar earliest = Calendar.getInstance();
        // Issue dates can be picked from 1 January 1900 up to today.
        earliest.set(1900, Calendar.JANUARY, 1);
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            calLicenceIssue.set(year, month, day);
            binding.edLicenceIssueDate.setText(CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "dd/MM/yyyy"));
            // showFirstLicenceQuestion runs before isApplyEnabled, so the button check sees the
            // question's new visibility and answer.
            showFirstLicenceQuestion();
            isApplyEnabled();
        }, calLicenceIssue.get(Calendar.YEAR), calLicenceIssue.get(Calendar.MONTH), calLicenceIssue.get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMinDate(earliest.getTimeInMillis());
        picker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        if (!isFinishing()) {
            picker.show();
        }
    }

    private void isApplyEnabled() {
        // For example, with all fields filled and a country chosen but the first-licence question
        // visible and unanswered, the button is disabled and drawn at alpha 0.5.
        boolean enabled = !binding.edLicenceNo.getText().toString().trim().isEmpty()
                && !binding.edLicenceExpiry.getText().toString().trim().isEmpty()
                && !binding.edLicenceIssueDate.getText().toString().trim().isEmpty()
                && selectedCountryPosition != 0
                && !(binding.clIsFirstLicense.getVisibility() == View.VISIBLE && isFirstLicenseValue.isEmpty());
        binding.btnApply.setEnabled(enabled);
        binding.btnApply.setAlpha(enabled ? 1.0F : 0.5F);
    }

    /**
     * Countries from the stored list, or from the server when none is stored; row 0 is the
     * "Select country" placeholder. The stored licence country is then selected.
     */
    private void getCountry() {
        String countryString = CommonUtilities.getSecurity_Preference(this, CommonUtilities.key_all_countries);
        if (!TextUtils.isEmpty(countryString)) {
            setCountries(gson.fromJson(countryString, CountryResponse.class));
        } else {
            ServerCall.getResponse(this, "countries", new HashMap<>(), true, new ServerCall.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    CountryResponse countryResponse = gson.fromJson(result, CountryResponse.class);
                    if (countryResponse != null && countryResponse.response != null && "Success".equals(countryResponse.response.status)) {
                        CommonUtilities.setSecurity_Preference(LicenceDetailsChange.this, CommonUtilities.key_all_countries, result);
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
        // Clearing first means a second call replaces the rows rather than appending to them.
        countriesInfoArrayList.clear();
        // The placeholder gets id "0" and sits in row 0; the search starts at row 1, so it is
        // never preselected.
        countriesInfoArrayList.add(new CountryResponse.response.countries_info("0", "Select country"));
        countriesInfoArrayList.addAll(countryResponse.response.countries_info);
        mAdapterCountry.notifyDataSetChanged();
        // With no matching id, the spinner and selectedCountryPosition keep their earlier values.
        for (int i = 1; i < countriesInfoArrayList.size(); i++) {
            if (countriesInfoArrayList.get(i).country_id.equals(driving_licence_country)) {
                binding.spnCountry.setSelection(i);
                selectedCountryPosition = i;
                break;
            }
        }
        isApplyEnabled();
    }

    public void clickOnApply(View v) {
        // These checks repeat isApplyEnabled except for the first-licence answer, which is sent as
        // it stands.
        if (binding.edLicenceNo.getText().toString().trim().isEmpty()) {
            CommonUtilities.showSnackbar(binding.snackbarAction4, "Please enter " + getString(R.string.txt_licence_number));
        } else if (binding.edLicenceExpiry.getText().toString().trim().isEmpty()) {
            CommonUtilities.showSnackbar(binding.snackbarAction4, "Please select " + getString(R.string.txt_licence_expiry));
        } else if (binding.edLicenceIssueDate.getText().toString().trim().isEmpty()) {
            CommonUtilities.showSnackbar(binding.snackbarAction4, "Please select " + getString(R.string.txt_issue_Date));
        } else if (selectedCountryPosition == 0) {
            CommonUtilities.showSnackbar(binding.snackbarAction4, getString(R.string.validate_country));
        } else if (CommonUtilities.isConnectingToInternet(this)) {
            license_number = binding.edLicenceNo.getText().toString().trim();
            // Dates come from the calendars, not the text; 3 March 2030 shows as "03/03/2030" and
            // is sent as "2030-03-03".
            license_expiry = CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "yyyy-MM-dd");
            license_issue_date = CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "yyyy-MM-dd");
            // The chosen row's id replaces the stored country and is sent as
            // driver_licence_country.
            driving_licence_country = countriesInfoArrayList.get(selectedCountryPosition).country_id;
            new UpdateLicence().execute();
        } else {
            CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On success the licence fields of the stored profile take the server's values.
     */
    public class UpdateLicence extends AsyncTask<String, Void, String> {
        LoginRespose model;
        /**
         * Read once, when the task is constructed in clickOnApply.
         */
        String customer_id = CommonUtilities.getPreference(LicenceDetailsChange.this, "customer_id");

        @Override
        protected void onPreExecute() {
            if (!isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String[] key = {"customer_id", "flag", "license_number", "license_expiry", "license_issue_date", "driver_licence_country", "is_first_license"};
            // Flag "10" selects the licence update; the values line up with the keys by position.
            String[] value = {customer_id, "10", license_number, license_expiry, license_issue_date, driving_licence_country, isFirstLicenseValue};
            // The blocking request runs on the background thread; only the parsed reply crosses
            // back to onPostExecute.
            model = new ServerAccess().GetUpdateDetails(LicenceDetailsChange.this, key, value);
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissal is wrapped so a failure closing the dialog does not stop the reply
                // from being handled.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                LoginRespose.response.user_info reply = model.response.getUser_info();
                // Re-reading the stored profile keeps fields saved elsewhere since onCreate; only
                // the licence-related fields below are replaced.
                loginRespose = gson.fromJson(CommonUtilities.getPreference(LicenceDetailsChange.this, "customer_detail"), LoginRespose.class);
                LoginRespose.response.user_info info = loginRespose.response.getUser_info();
                info.license_number = reply.license_number;
                info.license_expiry = reply.license_expiry;
                info.license_issue_date = reply.license_issue_date;
                info.driving_licence_country = reply.driving_licence_country;
                info.is_first_license = reply.is_first_license;
                info.is_license_via_ixsafen = reply.is_license_via_ixsafen;
                info.idp_required = reply.idp_required;
                info.idp_min_limit = reply.idp_min_limit;
                CommonUtilities.setPreference(LicenceDetailsChange.this, "customer_detail", gson.toJson(loginRespose));
                CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);
                // Uses the server's reply rather than the form. A first licence with an issue date
                // that isIssueDateLessThenTwoYer accepts skips verification and closes the screen.
                boolean newFirstLicence = "1".equals(reply.is_first_license) && CommonUtilities.isIssueDateLessThenTwoYer(reply.license_issue_date);
                // Verification follows only when the screen was opened with "1" and the server
                // reports the licence as verified through Ixsafen; every other success just
                // closes.
                if ("1".equals(ixsafen_enabled) && "1".equals(reply.is_license_via_ixsafen) && !newFirstLicence) {
                    startVerificationWithIxsafen();
                } else {
                    finish();
                }
            } else if (model != null) {
                CommonUtilities.showSnackbar(binding.snackbarAction4, model.response.msg);
            } else if (!isFinishing()) {
                CommonUtilities.conncetionAlert(LicenceDetailsChange.this, getString(R.string.val_something));
            }
        }
    }

    /**
     * A verification run for the customer, then the identity SDK with its token and run id.
     */
    private void startVerificationWithIxsafen() {
        String customerId = CommonUtilities.getPreference(this, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        // The customer's own id is also sent as driver_id.
        params.put("driver_id", customerId);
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
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                // A network error closes the screen silently.
                finish();
            }
        });
    }

    /**
     * Called after a completed run of workflow type "2": with reinit_status "1" the SDK runs
     * again, otherwise the documents are in.
     */
    private void callChangeIxsafenWorkFlowApi() {
        String customerId = CommonUtilities.getPreference(this, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        params.put("driver_id", customerId);
        ServerCall.getResponse(this, "change_ixsafen_workflow", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun run = gson.fromJson(result, IxsafenWorkflowRun.class);
                // Reinit needs both "Success" and reinit_status "1". Each completed run returns
                // here, so the SDK runs again as long as the server asks.
                if (run != null && "Success".equals(run.response.status) && "1".equals(run.response.getIxsafen_workflow_data().getReinit_status())) {
                    launchIxsafen(run);
                } else if (run != null && "Success".equals(run.response.status)) {
                    CommonUtilities.alertDialog(LicenceDetailsChange.this, getString(R.string.document_uploaded_successfully),
                            getString(R.string.ok), "", (d, which) -> finish());
                } else {
                    // Any other reply closes the screen, with its message when one was parsed.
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
        IxsafenWorkflowRun.response.ixsafen_workflow_data data = run.getResponse().getIxsafen_workflow_data();
        View.OnClickListener launch = view -> {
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
}
