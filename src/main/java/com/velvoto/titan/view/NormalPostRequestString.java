/*
 * Volley POST request that sends a string map and delivers the decoded response body as a plain
 * String to a success listener. The map set in the constructor serves as both parameters and
 * headers. parseNetworkResponse decodes the bytes, with any failure turned into a ParseError, and
 * deliverResponse passes the string on.
 */
package com.velvoto.titan.view;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class NormalPostRequestString extends Request<String>{
    private Response.Listener<String> mListener;
    /**
     * This map is stored as passed in, so a null map means no parameters and no extra headers.
     */
    private Map<String, String> mMap;

    public NormalPostRequestString(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mMap = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same map supplies both the form parameters and the request headers, so each entry is
        // sent in both places.
        return mMap;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> mResponse = null;
        try {
            String mString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The body is decoded with the header's charset, with ISO-8859-1 as Volley's default,
            // and no content check, so any text, even empty, counts as success.
            mResponse = Response.success(mString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            mResponse = Response.error(new ParseError(e));
        } catch (Exception je) {
            mResponse = Response.error(new ParseError(je));
        }
        return mResponse;
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on the main thread after a successful parse.
        mListener.onResponse(response);
    }
}
