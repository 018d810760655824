/*
 * Computes the MD5 digest of a byte array and renders it as uppercase hexadecimal.
 */
package app.net.http;

import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Used building output as Hex
     */
    public static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Null or empty input, or a platform without MD5, yields "" rather than a digest. Otherwise
     * the 16-byte digest becomes 32 characters.
     */
    public static String md5Hex(byte[] text) {

        byte[] digest=null;
        if(text!=null && text.length > 0){
            try {
                java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
                messageDigest.update(text);
                digest = messageDigest.digest();
            }catch (NoSuchAlgorithmException ex){
                ex.printStackTrace();
            }
        }
        String hexstring="";
        if (digest != null) {
            final int dataLength = digest.length;
            if (dataLength > 0) {
                final char[] out = new char[dataLength << 1];
                // two characters form the hex value.
                for (int i = 0, j = 0; i < dataLength; i++) {
                    // Each byte splits into a high and a low nibble that index DIGITS. Byte 0xA7
                    // (-89) masks to 0xA0, which shifts to 10 and gives 'A', and its low nibble 7
                    // gives '7'. Masking first drops the sign bits the widened byte carries.
                    out[j++] = DIGITS[(0xF0 & digest[i]) >> 4];
                    out[j++] = DIGITS[0x0F & digest[i]];
                }
                hexstring = new String(out);
            }
        }
        return hexstring;
    }

}
