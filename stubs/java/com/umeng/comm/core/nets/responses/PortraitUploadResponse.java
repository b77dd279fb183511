/* Stand-in for the Umeng Community SDK (not served by any registry): the answer to a portrait upload. */
package com.umeng.comm.core.nets.responses;

import org.json.JSONObject;

public class PortraitUploadResponse {

    public int errCode;
    public JSONObject mJsonObject = new JSONObject();
    public String mIconUrl;

    public PortraitUploadResponse(int errCode) {
        this.errCode = errCode;
    }
}
