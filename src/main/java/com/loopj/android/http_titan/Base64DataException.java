/*
 * An IOException subtype that passes only its detail message to the parent.
 */
package com.loopj.android.http_titan;

import java.io.IOException;

public class Base64DataException extends IOException {
    public Base64DataException(String detailMessage) {
        super(detailMessage);
    }
}
