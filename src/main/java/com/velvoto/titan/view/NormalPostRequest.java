/*
 * Volley POST request that sends a string map and parses the response body as a JSONObject for a
 * success listener. Volley calls getParams and getHeaders while building the request. It calls
 * parseNetworkResponse off the main thread, then passes the parsed object to deliverResponse,
 * which hands it to the listener. Decoding or JSON errors become a ParseError for the error
 * listener.
 */
package com.velvoto.titan.view;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPostRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;

    /**
     * The constructor replaces this empty map with the caller's map as given, so a null argument
     * leaves it null.
     */
    private Map<String, String> mMap = new HashMap<String, String>();

    public NormalPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorlistener, Map<String, String> map) {
        super(Method.POST, url, errorlistener);
        mListener = listener;
        mMap = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and Volley's parseCharset falls back
            // to ISO-8859-1 when none is given.
            String mString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            try {
                // The cache entry is built from the response's caching headers.
                return Response.success(new JSONObject(mString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a JSON object, such as a bare array or HTML, ends up here as
                // a ParseError.
                return Response.error(new ParseError(e));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }
}
