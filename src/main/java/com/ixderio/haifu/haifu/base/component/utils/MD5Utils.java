/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or an empty
 * string if MD5 is unavailable.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类，返回32位小写十六进制字符串
 */
public class MD5Utils {

    public static String md5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes(Charset.forName("UTF-8")));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a signed byte into 0 to 255; for example, -1 becomes ff rather
                // than ffffffff.
                String hex = Integer.toHexString(b & 0xff);
                // Single-digit values get a leading zero, so 10 becomes 0a and the 16 digest bytes
                // always give 32 characters.
                if (hex.length() == 1) {
                    result.append('0');
                }
                result.append(hex);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
