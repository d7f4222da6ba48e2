/*
 * Shows a maintenance screen and keeps asking the server for a new security token until a request
 * succeeds, then moves the user on. Each onResume and each tap on the retry view starts a
 * GenerateTokenTask. That task calls GenerateToken on a background thread. GenerateToken builds
 * the form fields and sends them through PutRequest, which adds device and session fields, posts
 * to the web service and returns the raw JSON reply. On success the token is saved to preferences,
 * and onPostExecute either opens the dashboard or logs out, depending on the isVerify flag read
 * once in onCreate.
 */
package com.DaldeRen;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.TokenInfoModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Maintenance_Activity extends AppCompatActivity {


    /**
     * isVerify holds the "login_varify" preference as read in onCreate, and onPostExecute uses it
     * to choose between the dashboard and logout after a successful token request.
     */
    boolean onresume = false, isVerify;
    /**
     * Progress dialog that each token request shows in onPreExecute and closes in onPostExecute.
     */
    Dialog dialog;
    private TextView txtUm;
    /**
     * Its NetwordDetect result is sent as the IPAddress field of the token request.
     */
    getIP getip;
    /**
     * Values for PutRequest's option argument; GenerateToken passes POST.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_maintenance);
        dialog = new Dialog(Maintenance_Activity.this);
        getip = new getIP(Maintenance_Activity.this);
        txtUm = findViewById(R.id.txtUm);

        // Read only here, so a later change to this preference is not seen until the activity is
        // created again.
        isVerify = CommonUtilities.getBooleanPreference(Maintenance_Activity.this, "login_varify");

    }

    /**
     * The empty body swallows the back press, so the user cannot leave by going back; only a
     * successful token request moves on.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Takes a View so it can serve as a click handler, and does the same as onResume: it starts a
     * token request when connected, or shows a toast when not.
     */
    public void onTryAgain(View view) {
        if (CommonUtilities.isConnectingToInternet(this)) {
            new GenerateTokenTask().execute();
        } else {
            CommonUtilities.ShowToast(this, getString(R.string.val_internet));
        }

    }


    /**
     * Returns the same value on every call: Base64 of a fixed UTF-8 string, with NO_WRAP so the
     * result has no line breaks.
     */
    public String securityToken() {
        byte[] data = null;

        try {
            data = "GoCarAppTokenString".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Returns "true" or "false" as a string. The parsed reply is kept in model so onPostExecute
     * can read the server's error code and message.
     */
    private class GenerateTokenTask extends AsyncTask<String, Void, String> {

        TokenInfoModel model;

        @Override
        protected String doInBackground(String... params) {
            model = GenerateToken(Maintenance_Activity.this, random_function(), getip.NetwordDetect());

            // Success needs status to equal exactly "Success". The token is saved as
            // "security_token", and later PutRequest calls send it under that name.
            if (model != null && model.response.status.equals("Success")) {

                /**** Store Security Token globally ****/
                CommonUtilities.setSecurity_Preference(Maintenance_Activity.this, "security_token", model.response.token_info.token);

                return "true";

            }


            return "false";
        }

        @Override
        protected void onPreExecute() {

            // Skips showing the dialog when the activity is already finishing, because its window
            // may be gone.
            if (!isFinishing()) {
                dialog.show();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissing can throw if the window has already been removed, so errors are caught
            // and the routing below still runs.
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

                if (isVerify) {

                    Gson gson = new Gson();
                    // Rebuilds the saved customer details from the "customer_detail" JSON so
                    // enableORdisableVendors gets the logged-in user's data.
                    LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(Maintenance_Activity.this, "customer_detail"), LoginRespose.class);
                    CommonUtilities.enableORdisableVendors(Maintenance_Activity.this, loginRespose, false);

                    Intent intent = new Intent(Maintenance_Activity.this, Dashboard_Activity.class);
                    // NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh task with
                    // nothing below it, so back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Maintenance_Activity.this.finish();

                } else {
                    // Without a verified login, vendors are updated with no user data and the user
                    // is sent through logout.
                    CommonUtilities.enableORdisableVendors(Maintenance_Activity.this, null, false);
                    CommonUtilities.logoutAndNextScreen(Maintenance_Activity.this);


                }
            } else {
                // A parsed but failed reply changes the screen only for code ERR002, which shows
                // the server's message in txtUm; other codes leave the screen as it was.
                if (model != null) {

                    if (model.response.code.equals("ERR002")) {
                        txtUm.setText(model.response.msg);
                    }
                } else {
                    // A null model means the request or the parsing failed, so a generic
                    // connection alert is shown instead.
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(Maintenance_Activity.this, getString(R.string.val_something));
                    }
                }
            }


        }

    }

    /**
     * Posts encoded_key and IPAddress to the "generate_token" request and parses the JSON reply
     * into a TokenInfoModel. Any exception is swallowed and the method returns null, so callers
     * test only for null.
     */
    public TokenInfoModel GenerateToken(Context context, String device_key, String ip_address) {
        TokenInfoModel model = null;
        try {
            Gson gson = new Gson();
            // The list must be mutable because PutRequest appends the shared device and session
            // fields to it.
            List<NameValuePair> para = new ArrayList<NameValuePair>();
            para.add(new BasicNameValuePair("encoded_key", device_key));
            para.add(new BasicNameValuePair("IPAddress", ip_address));
            String response;
            if (!(response = PutRequest("generate_token", para, POST)).equals(null)) {

                if (response == null) {
                    return (null);
                }

                model = gson.fromJson(response, TokenInfoModel.class);

                return (model);
            }
        } catch (Exception e) {

        }

        return (null);
    }

    /**
     * Builds the URL as BASE_URL + "webservice.php?request=" + request_str. It adds the device and
     * session fields to the caller's list, then sends the list as a UTF-8 form POST or as a GET
     * query, depending on option. It returns the response body, or "" after a caught I/O or
     * encoding exception. This is blocking network I/O, so it must run off the main thread.
     */
    public String PutRequest(String request_str, List<NameValuePair> nameValuePairs, int option) {
        String result = "";
        HttpResponse response = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            String request = CommonUtilities.BASE_URL + "webservice.php?request="
                    + request_str;

            HttpClient client = new DefaultHttpClient();
            SchemeRegistry registry = client.getConnectionManager()
                    .getSchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            client = new DefaultHttpClient(client.getConnectionManager(), client.getParams());

            // For generate_token, the posted form ends up as encoded_key, IPAddress, device_type
            // "2", udid, token (the saved "reg_id"), security_token, app_version, device_name and
            // device_os_version.
            nameValuePairs.add(new BasicNameValuePair("device_type", "2"));
            nameValuePairs.add(new BasicNameValuePair("udid", CommonUtilities.getSecurity_Preference(this, "udid")));
            nameValuePairs.add(new BasicNameValuePair("token", CommonUtilities.getPreference(this, "reg_id")));
            nameValuePairs.add(new BasicNameValuePair("security_token", CommonUtilities.getSecurity_Preference(this, "security_token")));
            nameValuePairs.add(new BasicNameValuePair("app_version", "2.1.1"));
            // The manufacturer and model are joined by one space.
            nameValuePairs.add(new BasicNameValuePair("device_name", Build.MANUFACTURER + " " + Build.MODEL));
            nameValuePairs.add(new BasicNameValuePair("device_os_version", Build.VERSION.RELEASE));

            if (option == POST) {
                HttpPost httppost = new HttpPost(request);
                if (nameValuePairs != null) {
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                            "UTF-8"));
                }
                response = httpclient.execute(httppost);
            } else if (option == GET) {
                if (nameValuePairs != null) {
                    // For GET, the same fields are URL-encoded and appended with "&", for example
                    // "webservice.php?request=x&device_type=2&udid=...".
                    request += "&"
                            + URLEncodedUtils.format(nameValuePairs, "utf-8");
                }
                response = httpclient.execute(new HttpGet(request));
            }

            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);
            // A reply that is not JSON means the service cannot be reached
            if (!result.startsWith("{")) {
                // The error screen is started from the worker thread, and the caller gets null
                // instead of the body.
                Intent i = new Intent(Maintenance_Activity.this, StatusCodeActivity.class);
                startActivity(i);
                return null;
            }
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return (result);
    }

    /**
     * Starts a token request each time the activity comes to the front, so closing
     * StatusCodeActivity and returning here triggers another attempt.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (CommonUtilities.isConnectingToInternet(this)) {
            new GenerateTokenTask().execute();
        } else {
            CommonUtilities.ShowToast(this, getString(R.string.val_internet));
        }

    }


    /**
     * Despite its name, returns the same value on every call: Base64, with NO_WRAP, of a fixed
     * UTF-8 string. GenerateToken sends it as encoded_key.
     */
    public String random_function() {
        byte[] data = null;
        try {
            data = "oeeCokGTeTCGoo".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
