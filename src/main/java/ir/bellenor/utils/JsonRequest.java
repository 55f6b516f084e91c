package ir.bellenor.utils;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.List;

public class JsonRequest {
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        return null;
    }
}
