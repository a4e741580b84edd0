/*
 * Hashes text with MD5 and returns the 32-character lower-case hex digest.
 */
package com.cymevio.pl.lib_core.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * The lower-case hex MD5 of the UTF-8 text; passwords are sent this way.
     */
    public static String getMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x gives two digits: byte -1
                // becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Neither exception occurs on a standard Java platform, which must support both MD5
            // and UTF-8, so they are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
