/*
 * Turns text into uppercase hex AES ciphertext and back using the shared key field. The isEncrypt
 * switch decides whether setEncrypt and getDecrypt transform values at all or pass them through.
 * setEncrypt goes text → UTF-8 bytes → encrypt → byte2hex, and getDecrypt reverses this with
 * hex2byte → decrypt → UTF-8 text, so stored text reads back only with the key it was written
 * with.
 */
package com.dravovia.notepad.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES 加解密工具
 */
public class AES {
    /**
     * Its UTF-8 bytes become the raw AES key, so they must be 16, 24 or 32 bytes long or
     * Cipher.init throws InvalidKeyException, which the wrappers turn into an empty string.
     */
    public static String key = "YOUR_AES_KEY_16B";//加密秘钥

    /**
     * While false, getDecrypt returns its input unchanged and setEncrypt returns the very object
     * it was given.
     */
    public static boolean isEncrypt = false;//加密开关

    public static String byte2hex(byte[] b) // 二进制转十六进制字符串
    {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff", not "ffffffff"; a
            // one-digit result such as 0x0A → "a" gets a leading zero below, so each byte always
            // takes two characters.
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs.toUpperCase();
    }

    public static byte[] decrypt(byte[] content, String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        byte[] s = cipher.doFinal(content);
        return s;
    }

    public static byte[] encrypt(byte[] content, String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        byte[] byteContent = cipher.doFinal(content);

        return byteContent;
    }

    public static final String getDecrypt(String context) {
        try {
            if (isEncrypt) {
                // The text is trimmed first; an odd-length or non-hex value throws, and like a
                // wrong key or a null context it ends in the catch and returns "".
                byte[] decrypt = decrypt(hex2byte(context.trim().getBytes("UTF-8")), key);
                String baseParameter = new String(decrypt, "UTF-8");
                return baseParameter;
            } else {
                return context;
            }
        } catch (Exception e) {
            System.out.println("解密异常:" + e);
            return "";
        }
    }

    public static byte[] hex2byte(byte[] b) {
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException("长度不是偶数");
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // Each pair of ASCII hex digits becomes one byte, e.g. "0A" → 10 and "FF" → 255, which
            // the cast stores as -1.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }


    public static final Object setEncrypt(Object context) {
        try {
            if (isEncrypt) {
                // Encrypts the toString() form, so any object is accepted, but decrypting gives
                // back a String, not the original type.
                byte[] encrypt = encrypt(context.toString().getBytes("UTF-8"), key);
                String hs = byte2hex(encrypt);
                return hs;
            } else {
                return context;
            }
        } catch (Exception e) {
            System.out.println("加密异常:" + e);
            return "";
        }

    }

}
