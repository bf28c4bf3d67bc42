/*
 * Each call builds its own Cipher from the secret, so an instance keeps no state between calls and
 * decrypt works with any instance given the same secret. encrypt takes text and returns raw bytes,
 * and decrypt returns raw bytes that the caller turns back into text. Every failure comes out as
 * an IllegalStateException.
 */
package com.ralbero.esports_gambling.utils.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding, key = the secret's bytes zero-padded or cut to 16 (AES-128), text as UTF-8. */
public class AESEncrypt extends BaseEncrypt {

    /**
     * PKCS5 padding always adds 1 to 16 bytes, so the ciphertext is a multiple of 16: 5 bytes of
     * text give 16 bytes, and 16 bytes give 32.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    @Override
    public byte[] encrypt(String srcData, String secret) {
        try {
            // A null srcData or secret, or any cipher error, is wrapped in IllegalStateException.
            return cipher(Cipher.ENCRYPT_MODE, secret).doFinal(srcData.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] decrypt(byte[] encData, String secret) {
        try {
            // A wrong secret or damaged input normally fails the padding check here and also ends
            // in IllegalStateException.
            return cipher(Cipher.DECRYPT_MODE, secret).doFinal(encData);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode, String secret) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key bytes come from the base class's getSecretKey with a length of 16.
        cipher.init(mode, new SecretKeySpec(getSecretKey(secret, 16), "AES"));
        return cipher;
    }
}
