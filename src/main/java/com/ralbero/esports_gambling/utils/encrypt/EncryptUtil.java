/*
 * Base64 with Android's DEFAULT flags, which wrap lines at 76 characters and end the output with a
 * newline.
 */
package com.ralbero.esports_gambling.utils.encrypt;

import android.util.Base64;

public final class EncryptUtil {
    /**
     * 将 byte[] 转换为字符
     */
    public static final String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
