// Part of the stand-in for the app's web service (webservice.php?request=NAME).
package stubs.backend;

/**
 * Answers one request name. The returned Reply becomes the "response" object of the JSON
 * envelope. Register with Backend.on(name, handler).
 */
public interface Handler {
    Reply handle(Request r) throws Exception;
}
