/*
 * Base class for byte ciphers. Subclasses supply encrypt and decrypt, while this class builds
 * fixed-length keys from a secret and turns encrypt output into Base64 text. The one-argument
 * base64Encode uses the class-wide default key.
 */
package com.ralbero.esports_gambling.utils.encrypt;

public abstract class BaseEncrypt {

    protected static final String secretKey="SECRET_KEY_PLACEHOLDER";

    /**
     * Copies the secret's bytes in the platform default charset into a new array of key_len.
     * Longer secrets are cut off, and shorter ones leave the remaining bytes at zero. For example,
     * a 5-byte secret with key_len 8 fills the first 5 bytes.
     */
    protected byte[] getSecretKey(String secret, int key_len) {
        byte[] src = secret.getBytes();
        byte[] key = new byte[key_len];
        for (int i = 0; i < src.length && i < key.length; i++) {
            key[i] = src[i];
        }
        return key;
    }

    /**
     * 加密
     *
     * @param srcData 需加密的字符串
     * @param secret  加密密钥
     */
    public abstract byte[] encrypt(String srcData, String secret);

    /**
     * 解密
     *
     * @param encData 已加密的字符数组
     * @param secret  解密密钥
     * @return 解密后的数据
     */
    public abstract byte[] decrypt(byte[] encData, String secret);

    protected static String encode(byte[] bytes) {
        return EncryptUtil.base64Encode(bytes);
    }

    /**
     * Base64加密，默认密钥
     *
     * @param srcData 需加密的字符串
     * @return 已加密的字符
     */
    public String base64Encode(String srcData) {
        return base64Encode(srcData, secretKey);
    }

    /**
     * Base64加密
     *
     * @param srcData 需加密的字符串
     * @param secret  加密密钥
     * @return 已加密的字符
     */
    public String base64Encode(String srcData, String secret) {
        // Runs the subclass's encrypt first, then Base64 through EncryptUtil.
        return encode(encrypt(srcData, secret));
    }
}
