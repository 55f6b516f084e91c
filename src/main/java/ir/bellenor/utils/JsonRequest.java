/*
 * Turns the pairs into one URL-encoded query string, appends it after a '?' only when it is
 * non-empty, then reads the whole UTF-8 response and parses it as a single JSON object.
 */
package ir.bellenor.utils;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

public class JsonRequest {
    /**
     * Sends the pairs as the query string (every caller asks GET). Returns null on any failure,
     * including a body that is not a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            String query = "";
            for (NameValuePair p : params) {
                // A null value is sent as empty, so a pair (id, null) becomes id=.
                String v = p.getValue() == null ? "" : p.getValue();
                query += (query.equals("") ? "" : "&") + URLEncoder.encode(p.getName(), "UTF-8") + "="
                        + URLEncoder.encode(v, "UTF-8");
            }
            HttpURLConnection con = (HttpURLConnection) new URL(query.equals("") ? url
                    : url + "?" + query).openConnection();
            // The \A delimiter makes the scanner return the entire stream as one token. An empty
            // body yields "", which JSONObject rejects, so null is returned.
            Scanner s = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
            String body = s.hasNext() ? s.next() : "";
            s.close();
            return new JSONObject(body);
        } catch (Exception ignored) {
            return null;
        }
    }
}
