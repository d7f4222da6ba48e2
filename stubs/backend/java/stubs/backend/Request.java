// Part of the stand-in for the app's web service (webservice.php?request=NAME).
package stubs.backend;

import java.util.Collections;
import java.util.Map;

/**
 * One request as a handler sees it: the request name, the form fields (url-encoded body, text
 * parts of a multipart body, and query fields other than "request"), the file parts of a
 * multipart body, and the store.
 */
public class Request {

    public final String name;
    public final Map<String, String> params;
    /** Multipart file parts by field name: their bytes. */
    public final Map<String, byte[]> files;
    public final Store store;
    public final Backend backend;

    Request(String name, Map<String, String> params, Map<String, byte[]> files, Store store, Backend backend) {
        this.name = name;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableMap(files);
        this.store = store;
        this.backend = backend;
    }

    /** The field's value, or null when it was not sent. */
    public String param(String field) {
        return params.get(field);
    }

    /** The field's value, or def when it was not sent or is empty. */
    public String param(String field, String def) {
        String value = params.get(field);
        return value == null || value.isEmpty() ? def : value;
    }

    /** True when the field was sent with a non-empty value. */
    public boolean has(String field) {
        String value = params.get(field);
        return value != null && !value.isEmpty();
    }

    /** The plain text of a field the app sent through MCrypt.encryptStringRSA, or null. */
    public String decrypted(String field) {
        return Crypto.decrypt(params.get(field));
    }

    /** The bytes of a multipart file part, or null. */
    public byte[] file(String field) {
        return files.get(field);
    }

    /** The customer named by the customer_id field, or null. */
    public Store.Customer customer() {
        return store.customerById(param("customer_id"));
    }
}
