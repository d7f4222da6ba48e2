package com.DaldeRen.serverAccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.DaldeRen.StatusCodeActivity;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.Dialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley client of the web service. Each call posts a form to
 * CommonUtilities.BASE_URL + "webservice.php?request=" + action with the caller's params plus the
 * common params every request carries, and hands the raw JSON text to the callback on the main
 * thread. The action is sent exactly as called.
 */
public class ServerCall {

    /**
     * onSuccess receives the reply text, which starts with "{"; onError a message.
     */
    public interface VolleyCallback {
        void onSuccess(String result);

        void onError(String error);
    }

    private static RequestQueue queue;

    private static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * Posts from a screen. With showProgress the app's loading dialog stays up until the reply
     * or the error arrives. A reply that is not JSON opens StatusCodeActivity, as
     * Maintenance_Activity.PutRequest does, and then reaches onError.
     */
    public static void getResponse(final Activity activity, String action, Map<String, String> params, boolean showProgress, final VolleyCallback callback) {
        Dialog dialog = null;
        if (showProgress && !activity.isFinishing()) {
            dialog = new Dialog(activity);
            dialog.show();
        }
        final Dialog progress = dialog;
        post(activity, action, params, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                dismiss(progress);
                if (!result.trim().startsWith("{")) {
                    if (!activity.isFinishing()) {
                        activity.startActivity(new Intent(activity, StatusCodeActivity.class));
                    }
                    callback.onError(result);
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                dismiss(progress);
                callback.onError(error);
            }
        });
    }

    /**
     * Posts without any screen (polling from a service); a reply that is not JSON reaches
     * onError.
     */
    public static void getBackgroundResponse(Context context, String action, Map<String, String> params, final VolleyCallback callback) {
        post(context, action, params, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (!result.trim().startsWith("{")) {
                    callback.onError(result);
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Dismissing can throw once the activity's window is gone; that is only logged.
     */
    private static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The common params as Maintenance_Activity.PutRequest adds them. Volley refuses null values,
     * so a missing value is sent empty, as a form entity sends a null one.
     */
    static Map<String, String> withCommonParams(Context context, Map<String, String> params) {
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            form.putAll(params);
        }
        form.put("device_type", "2");
        form.put("udid", CommonUtilities.getSecurity_Preference(context, "udid"));
        form.put("token", CommonUtilities.getPreference(context, "reg_id"));
        form.put("security_token", CommonUtilities.getSecurity_Preference(context, "security_token"));
        form.put("app_version", "2.1.1");
        form.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
        form.put("device_os_version", Build.VERSION.RELEASE);
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return form;
    }

    private static void post(Context context, String action, Map<String, String> params, final VolleyCallback callback) {
        final Map<String, String> form = withCommonParams(context, params);
        String url = requestUrl(action);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(errorMessage(error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }

            /**
             * JSON is UTF-8 unless the reply names another charset.
             */
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String body;
                try {
                    body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // A POST may book or pay, so a timed-out one is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        getQueue(context).add(request);
    }

    /**
     * The action goes into the query encoded, so a name with a space ("save_didomi_vendors ")
     * reaches the server as called.
     */
    static String requestUrl(String action) {
        try {
            return CommonUtilities.BASE_URL + "webservice.php?request=" + URLEncoder.encode(action, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String errorMessage(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            return "HTTP " + error.networkResponse.statusCode + ": " + new String(error.networkResponse.data);
        }
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }
}
