/*
 * Listener that receives a search response body as a string.
 */
package app.encoding;

public interface SearchListener {
    void onResponse(String responseBody);
}
