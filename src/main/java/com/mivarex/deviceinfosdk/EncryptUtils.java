/*
 * Encrypts and decrypts strings with AES/CBC and Base64 under keys built from caller input plus
 * Build.MODEL, so the same inputs give a different key on a device of another model. The Body pair
 * gets a 32-character key from deriveAesKey, the String pair a 16-character key from md5Hex16.
 * Every public method catches failures, logs them and returns an empty string instead of throwing.
 */
package com.mivarex.deviceinfosdk;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import app.sdk.util.SdkUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    private static String sha1Hex(String input) {
        byte[] digest;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(input.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            digest = null;
        }

        String result = "";

        for (int i = 0; i < digest.length; i++) {
            // Masking with 255 maps signed bytes to 0..255; for example byte -1 gives 255, written
            // as ff.
            String hex = Integer.toHexString(digest[i] & 255);
            StringBuilder builder;
            // single hex digits are padded with a leading zero
            if (hex.length() == 1) {
                builder = SdkUtils.newBuilderFromString(result);
                result = "0";
            } else {
                builder = new StringBuilder();
            }
            result = SdkUtils.appendTwoStrings(builder, result, hex);
        }

        return result;
    }

    private static String aesEncrypt(String plainText, String key) throws Exception {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is the key's first block-size characters, 16 for AES, so the key must be at
            // least that long; AES also needs the key itself to be 16, 24 or 32 bytes.
            int blockSize = cipher.getBlockSize();
            String iv = key.substring(0, blockSize);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(1, keySpec, ivSpec);
            // Mode 1 above is Cipher.ENCRYPT_MODE, and flag 2 is Base64.NO_WRAP, so the output has
            // no line breaks.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), 2);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown with only a fixed message; the cause is printed, not
            // attached.
            throw new Exception("encrypt fail");
        }
    }

    private static String md5Hex16(String input) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(input.getBytes());
        byte[] digest = messageDigest.digest();
        StringBuffer buffer = new StringBuffer();
        int i = 0;

        for (int length = digest.length; i < length; ++i) {
            byte current = digest[i];
            int value = current;
            if (current < 0) {
                value = current + 256;
            }

            // Values below 16 get a leading zero so each byte gives exactly two hex digits; for
            // example 10 becomes 0a, and the full digest gives 32 digits.
            if (value < 16) {
                buffer.append("0");
            }

            buffer.append(Integer.toHexString(value));
        }

        // Keeps hex digits 8 through 23, a 16-character string that serves as a 16-byte AES-128
        // key.
        return buffer.toString().substring(8, 24);
    }

    private static String aesDecrypt(String cipherText, String key) throws Exception {
        // Decoding runs outside the try, so malformed Base64 reaches the public caller's catch as
        // an IllegalArgumentException rather than as decrypt fail.
        byte[] data = Base64.decode(cipherText, 2);

        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int blockSize = cipher.getBlockSize();
            String iv = key.substring(0, blockSize);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(2, keySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(data);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("decrypt fail");
        }
    }

    private static String deriveAesKey(String first, String second) {
        try {
            String model = Build.MODEL;
            // Takes indexes 0, 2, 4, 6 and 8 of first and 1, 3, 5, 7 and 9 of second, so first
            // needs at least 9 characters and second at least 10; for example abcdefghij and
            // 0123456789 give acegi and 13579. Shorter input throws, and the method falls through
            // to the empty result.
            String firstPart = String.valueOf(first.charAt(0)) + String.valueOf(first.charAt(2)) + String.valueOf(first.charAt(4))
                    + String.valueOf(first.charAt(6)) + String.valueOf(first.charAt(8));
            String secondPart = String.valueOf(second.charAt(1)) + String.valueOf(second.charAt(3)) + String.valueOf(second.charAt(5))
                    + String.valueOf(second.charAt(7)) + String.valueOf(second.charAt(9));
            String hash = sha1Hex(firstPart + model + secondPart);
            // SHA-1 hex is 40 characters, cut here to 32, which gives a 32-byte AES-256 key.
            if (hash.length() >= 32) {
                return hash.substring(0, 32);
            }
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getAESKey", e);
        }

        return "";
    }

    public static String getBsDecryptBody(String body, String first, String second) {
        try {
            String key = deriveAesKey(first, second);
            return aesDecrypt(body, key);
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getDecryptBody", e);
            return "";
        }
    }

    public static String getBsDecryptString(String text, String seed) {
        try {
            // Decrypts only what getBsEncryptString produced with the same seed on a device of the
            // same model, because the model is part of the key.
            String key = md5Hex16(seed + Build.MODEL);
            return aesDecrypt(text, key);
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getBsDecryptString", e);
            return "";
        }
    }

    public static String getBsEncryptBody(String body, String first, String second) {
        try {
            String key = deriveAesKey(first, second);
            return aesEncrypt(body, key);
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getEncryptBody", e);
            return "";
        }
    }

    public static String getBsEncryptString(String text, String seed) {
        try {
            String key = md5Hex16(seed + Build.MODEL);
            return aesEncrypt(text, key);
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getBsEncryptString", e);
            return "";
        }
    }
}
