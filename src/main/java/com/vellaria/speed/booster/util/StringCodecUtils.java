/*
 * Small string helpers: one capitalizes the first character, and a reversible pair XORs UTF-8
 * bytes with a repeating key and wraps the result in Base64 with no line breaks. encodeWithKey and
 * decodeWithKey undo each other when given the same key.
 */
package com.vellaria.speed.booster.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringCodecUtils {

    /**
     * Only a lowercase first character is changed; null and empty strings come back as given.
     */
    public static String capitalize(String source) {
        if (source == null || source.isEmpty()) {
            return source;
        }
        boolean capFirstLetter = Character.isLowerCase(source.charAt(0));
        if (capFirstLetter) {
            return Character.toUpperCase(source.charAt(0)) + source.substring(1);
        }
        return source;
    }

    /**
     * Changes the given array in place and returns it. Each byte is XORed with the key character
     * at its index modulo the key length, keeping the low 8 bits. With a two-character key, even
     * indexes use the first character and odd indexes the second.
     */
    public static byte[] xorBytes(byte[] encodedBytes, String secretStr) {
        int aLen = encodedBytes.length;
        int secLen = secretStr.length();
        int i, ai = 0, si;
        for (i = 0, si = 0; i < aLen; i++) {
            if (si >= secLen) {
                si = 0;
            }
            ai = encodedBytes[i];
            ai = ai ^ secretStr.charAt(si++);
            encodedBytes[i] = (byte) ai;
        }
        return encodedBytes;
    }

    public static String decodeWithKey(String encodeStr, String secretStr) {
        try {
            // NO_WRAP matches the flag encodeWithKey uses, so its output decodes directly.
            byte[] encryptBytes = Base64.decode(encodeStr, Base64.NO_WRAP);
            encryptBytes = xorBytes(encryptBytes, secretStr);
            String result = new String(encryptBytes, "UTF-8");
            return result;
        } catch (UnsupportedEncodingException e) {
            byte[] encryptBytes = Base64.decode(encodeStr, Base64.NO_WRAP);
            encryptBytes = xorBytes(encryptBytes, secretStr);
            String result = new String(encryptBytes);
            return result;
        }

    }

    /**
     * Unlike xorBytes, writes into a new array; if UTF-8 encoding fails, the input string is
     * returned unchanged.
     */
    public static String encodeWithKey(String sourceStr, String pswd) {
        try {
            byte[] sourceBytes = sourceStr.getBytes("UTF-8");
            int i, si, pi;
            byte[] code2;
            int a_len = sourceBytes.length;
            int p_len = pswd.length();
            code2 = new byte[a_len];
            for (i = 0, pi = 0; i < a_len; i++) {
                if (pi >= p_len) {
                    pi = 0;
                }
                si = sourceBytes[i];
                si = si ^ pswd.charAt(pi++);
                code2[i] = (byte) si;
            }
            return Base64.encodeToString(code2, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sourceStr;
    }

}
