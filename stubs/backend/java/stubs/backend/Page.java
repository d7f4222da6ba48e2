// Part of the stand-in for the app's web service: the pages its web views and viewers open (any
// path but webservice.php).
package stubs.backend;

import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * One page request as an area sees it (the method, the path, the query and form fields, the
 * request headers the app adds, the store) and the answer it gives: HTML, a file, or a redirect.
 * Register with Backend.onPage(path prefix, handler); other paths get Backend.page's plain page.
 */
public final class Page {

    /** Answers the pages under a path prefix. */
    public interface Handler {
        void handle(Page page) throws Exception;
    }

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Store store;
    public final Backend backend;
    private final Headers headers;

    int status = 200;
    String contentType = "text/html; charset=utf-8";
    byte[] body = new byte[0];
    String location;

    Page(String method, String path, Map<String, String> params, Headers headers, Store store, Backend backend) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.headers = headers;
        this.store = store;
        this.backend = backend;
    }

    /** A request header's value, or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The field's value, or "" when it was not sent. */
    public String param(String field) {
        String value = params.get(field);
        return value == null ? "" : value.trim();
    }

    /** An HTML page: the title and the body's HTML. */
    public void html(int status, String title, String bodyHtml) {
        this.status = status;
        this.body = Backend.html(title, bodyHtml).getBytes(StandardCharsets.UTF_8);
    }

    public void file(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.body = bytes;
    }

    /** 303: the browser goes on to the address (with GET). */
    public void redirect(String url) {
        status = 303;
        location = url;
    }
}
