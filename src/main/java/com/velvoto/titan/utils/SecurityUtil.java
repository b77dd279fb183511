/*
 * Wraps one DES cipher setup around text in both directions. encryptByteDES_2 encrypts the UTF-8
 * bytes and Base64-encodes them, encryptByteDES also URL-encodes that, and decryptByteDES undoes
 * either form. Each call builds its own Cipher and key, so nothing is shared between calls or
 * threads. Every failure becomes empty text instead of an exception.
 */
package com.velvoto.titan.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the identifiers the app sends (user ids, editor ids...) and of the
 * PDF passwords the server returns, as Base64 text.
 * <p>
 * Plain JVM code only (javax.crypto, java.util.Base64, no android.*), so the backend stand-in
 * can use the same class to read what the app sends and to encrypt PDF passwords.
 */
public class SecurityUtil {

    /**
     * The DES key: a local constant made up for this build (8 bytes). The app's own key is not
     * known; the app and the backend stand-in share this one.
     */
    private static final byte[] DES_KEY = "tTpLuS08".getBytes(StandardCharsets.US_ASCII);

    /**
     * ECB encrypts each 8-byte block on its own, so equal inputs always give equal outputs. With
     * PKCS5 padding, "abc" becomes one 8-byte block whose Base64 is 12 characters ending in "=",
     * and even empty text gives one full block.
     */
    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";

    /**
     * Encrypts text for a URL query: the Base64 of encryptByteDES_2, URL-encoded. Empty for null.
     */
    public static String encryptByteDES(String text) {
        try {
            // Base64's '+', '/' and '=' are escaped, so the 12-character example ends in "%3D"
            // after this step.
            return URLEncoder.encode(encryptByteDES_2(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Encrypts text (UTF-8) as plain Base64, for request bodies whose library encodes the
     * values itself. Empty for null.
     */
    public static String encryptByteDES_2(String text) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decrypts what the encrypt methods made (Base64, URL-encoded or not); empty for null or
     * text that is not such a cipher text.
     */
    public static String decryptByteDES(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            // Unencoded Base64 never contains '%', so its presence marks the URL-encoded form.
            // This also keeps a raw '+' from being decoded into a space.
            String base64 = text.indexOf('%') >= 0 ? URLDecoder.decode(text, "UTF-8") : text;
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key());
            // trim drops surrounding whitespace and line breaks. A wrong length or bad padding
            // makes doFinal throw, and a non-Base64 character makes the decoder throw; both end in
            // the empty result.
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKey key() throws Exception {
        // DESKeySpec reads the first 8 bytes of DES_KEY, and a new SecretKey is built on every
        // call.
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY));
    }
}
