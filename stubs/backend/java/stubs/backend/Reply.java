// Part of the stand-in for the app's web service (webservice.php?request=NAME).
package stubs.backend;

import java.util.LinkedHashMap;

/**
 * The "response" object of a reply: status, code, msg, then the fields a handler adds. Backend
 * writes it as {"response": {...}} with Gson.
 */
public class Reply extends LinkedHashMap<String, Object> {

    public static final String SUCCESS = "Success";
    public static final String FAILURE = "Failure";

    private Reply(String status, String code, String msg) {
        put("status", status);
        put("code", code);
        put("msg", msg);
    }

    /** status "Success", code "SUC001". */
    public static Reply success(String msg) {
        return new Reply(SUCCESS, "SUC001", msg);
    }

    /** status "Failure" with the given code ("ERR001", ...). */
    public static Reply failure(String code, String msg) {
        return new Reply(FAILURE, code, msg);
    }

    /** Adds a field to the response object (a String, number, Map, List, ...). */
    public Reply with(String name, Object value) {
        put(name, value);
        return this;
    }
}
