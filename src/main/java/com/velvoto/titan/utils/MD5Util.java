/*
 * Hashes strings itself with MessageDigest, leaves file hashing to EncryptUtils, and turns
 * failures into empty strings.
 */
package com.velvoto.titan.utils;

import java.nio.charset.StandardCharsets;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of text (upper-case hex) and of files.
 */
public class MD5Util {

    /** MD5 of text's UTF-8 bytes, as 32 upper-case hex digits; empty for null. */
    public static String MD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes gives the same digest for the same text on any device,
            // whatever its default charset.
            return EncryptUtils.bytes2HexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this empty result is not expected in
            // practice.
            return "";
        }
    }

    /** MD5 of a file's content (EncryptUtils); empty when it can't be read. */
    public static String getMD5(String filePath) throws NoSuchAlgorithmException, IOException {
        String md5 = EncryptUtils.encryptMD5File2String(filePath);
        // A null from EncryptUtils becomes an empty string, which callers comparing against a
        // known digest treat as a mismatch.
        return md5 == null ? "" : md5;
    }
}
