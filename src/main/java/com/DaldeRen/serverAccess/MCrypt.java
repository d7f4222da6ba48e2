package com.DaldeRen.serverAccess;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encoding of the values the server takes encrypted (passwords, e-mails, customer ids,
 * invoice ids). Only the server holds the private key of this public key.
 */
public class MCrypt {

    /**
     * The server's RSA 2048 public key, X.509 (SubjectPublicKeyInfo) in Base64.
     */
    private static final String SERVER_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmdaenkF01yMLfKo+pw7tO7y7I8qlsA4Z1ZTGAZ4hGbHYugVh7Sd7NebPT6LalQ+Qf2ICYfhyWxNGY6OWb85hvKc9bdP6Ylw6/9oq0kUbSvPmFd7AdjmHNrXOh329qBOFVWFKousvMZiwLx7WB30uyDm0QVytIkQ7mZFxoYOsEbQhy1Xvs1EopbbAdAsKBrKs/taOwq2R3l0QqcYfVgjjX40zJF5hXsjJxCuzGGLT7dOCCYjMt+aTdk7TyeqewHPaGY2b7gqqIjsY55EMer62H6ysAjd0mssBVTBecLD7n1PS9IFfjAU4eiIaiCwHqtMqbnOZomHXzFgiw7vV7RMlPQIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding over the UTF-8 bytes, Base64 without line breaks so the value fits a
     * form field. A failure is thrown unchecked: some callers catch it, others let it propagate.
     */
    public static String encryptStringRSA(String plain) {
        try {
            byte[] keyBytes = Base64.decode(SERVER_PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
