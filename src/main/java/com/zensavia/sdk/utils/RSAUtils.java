/*
 * Decrypts data encrypted with an RSA private key, using the matching public key. Both the data
 * and the key arrive as MIME Base64.
 */
package com.zensavia.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class RSAUtils {

    private RSAUtils() {
    }

    /**
     * Base64-decodes the data and decrypts it, block by block, with the Base64 X.509 public key;
     * null on any failure.
     */
    public static byte[] decryptByPublicKey(byte[] base64Data, String publicKey) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64Data);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The block size is the modulus length in whole bytes. A 2048-bit key gives (2048 + 7)
            // / 8 = 256, so each 256-byte slice of the decoded data is decrypted on its own.
            int blockSize = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                // The last slice may be shorter than a block; Math.min keeps its length inside the
                // array, and the plaintext pieces are appended in order.
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
            // Callers must take null as the failure signal, since no exception leaves this method.
            return null;
        }
    }
}
