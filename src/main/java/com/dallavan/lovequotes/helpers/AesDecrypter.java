/*
 * Decrypts a Base64 string with AES in CBC mode with PKCS5 padding and returns the plaintext as
 * UTF-8 text, using the one key string for both the AES key and the IV.
 */
package com.dallavan.lovequotes.helpers;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecrypter {
    public final String Decrypt(String input, String key) throws
        UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the UTF-8 bytes of the key string, cut or zero-padded to 16 bytes (AES-128):
        // a 20-byte key keeps its first 16 bytes, and a 5-byte key gets 11 trailing zero bytes.
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        // The IV is those same 16 bytes, so the input only decrypts correctly if it was encrypted
        // with an IV equal to the key.
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // The buffer is sized to the Base64 text, not to the plaintext, so a failed 24-character
        // input becomes 24 NUL characters.
        byte[] input_result = new byte[input.length()];
        try {
            input_result = cipher.doFinal(Base64.decode(input, Base64.NO_WRAP));
        } catch (Exception e) {
            // on failure the zero-filled buffer is returned
        }
        String result = new String(input_result, "UTF-8");
        return result;
    }
}
