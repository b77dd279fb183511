/*
 * Contract whose single method returns the implementer's value as a byte array.
 */
package com.loopj.android.http_titan;

public interface JsonValueInterface {
    byte[] getEscapedJsonValue();
}
