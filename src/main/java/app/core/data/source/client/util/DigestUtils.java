/*
 * Computes MD5 digests and renders bytes as hexadecimal text. The string entry point hashes and
 * hex-encodes in one step. Null or empty input never throws; it falls through to an empty string.
 */
package app.core.data.source.client.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

    public static final char[] UPPER_HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static final char[] LOWER_HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String md5UpperHex(String str) {
        // getBytes() uses the platform default charset, so the same text can hash differently on
        // platforms with different defaults.
        return str == null || str.length() == 0 ? "" : md5UpperHex(str.getBytes());
    }

    public static String md5UpperHex(byte[] data) {
        return toUpperHex(md5(data));
    }

    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * Returns null for null or empty input and for an unknown algorithm name; toHex turns that
     * null into "", so md5UpperHex of an empty array yields "".
     */
    public static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest m = MessageDigest.getInstance(algorithm);
            m.update(data);
            return m.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toUpperHex(byte[] bytes) {
        return toHex(bytes, true);
    }

    public static String toHex(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return "";
        }
        char[] hexDigits = upperCase ? UPPER_HEX_DIGITS : LOWER_HEX_DIGITS;
        int len = bytes.length;
        if (len <= 0) {
            return "";
        }
        // Each byte becomes exactly two characters, high nibble first.
        char[] chars = new char[len << 1];
        int i = 0;
        for (int j = 0; j < len; j++) {
            // The shift sign-extends negative bytes, so the mask is needed: byte 0xFF (-1) >> 4 is
            // -1, and & 0xf gives 15, which maps to 'F'.
            chars[i++] = hexDigits[(bytes[j] >> 4) & 0xf];
            chars[i++] = hexDigits[bytes[j] & 0xf];
        }
        return new String(chars);
    }
}
