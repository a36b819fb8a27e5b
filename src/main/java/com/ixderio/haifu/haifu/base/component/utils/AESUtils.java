/*
 * Encrypts and decrypts strings with AES in CBC mode. Both directions derive the key from the key
 * string the same way, so decrypt needs the exact string that encrypt used. The output is the
 * 16-byte IV followed by the ciphertext, Base64 encoded without line breaks, and decrypt reads
 * that same layout back.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类（密钥由字符串经SHA-256生成128位密钥，随机IV放在密文前，结果Base64编码）
 */
public class AESUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * 加密
     */
    public static String encrypt(String data, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on each call makes equal plaintexts encrypt differently; it travels in
        // front of the ciphertext so decrypt can recover it.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(UTF8));
        // For example, a 5-byte UTF-8 input pads to one 16-byte block, so result holds 16 + 16 =
        // 32 bytes before Base64.
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * 解密
     */
    public static String decrypt(String data, String key) throws Exception {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 bytes are read as the IV and the rest as ciphertext; malformed input makes
        // init or doFinal throw to the caller.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(bytes, 0, IV_LENGTH));
        byte[] decrypted = cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH);
        return new String(decrypted, UTF8);
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        // Keeps only the first 16 bytes of the SHA-256 digest, which gives an AES-128 key for a
        // key string of any length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
        byte[] keyBytes = new byte[16];
        System.arraycopy(digest, 0, keyBytes, 0, keyBytes.length);
        return new SecretKeySpec(keyBytes, "AES");
    }
}
