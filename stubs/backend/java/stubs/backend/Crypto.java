// Stand-in for the web service's side of the app's RSA encoding (serverAccess.MCrypt): the
// private key of the public key the app carries, and the decryption the service does.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Decrypts values the app sends through MCrypt.encryptStringRSA (passwords, e-mails, customer
 * ids, invoice ids): Base64 of RSA/ECB/PKCS1Padding.
 */
public final class Crypto {

    /** RSA 2048 private key, PKCS#8 in Base64; its public half is the constant in MCrypt. */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCZ1p6eQXTXIwt8qj6nDu07vLsjyqWwDhnVlMYBniEZsdi6BWHtJ3s15s9PotqVD5B/YgJh+HJbE0Zjo5ZvzmG8pz1t0/piXDr/2irSRRtK8+YV3sB2OYc2tc6Hfb2oE4VVYUqi6y8xmLAvHtYHfS7IObRBXK0iRDuZkXGhg6wRtCHLVe+zUSiltsB0CwoGsqz+1o7CrZHeXRCpxh9WCONfjTMkXmFeyMnEK7MYYtPt04IJiMy35pN2TtPJ6p7Ac9oZjZvuCqoiOxjnkQx6vrYfrKwCN3SaywFVMF5wsPufU9L0gV+MBTh6IhqILAeq0ypuc5miYdfMWCLDu9XtEyU9AgMBAAECggEABXJKANfX62L3/eSoHbGDWCVVKc37ojlJlFx1SyreSKLZhbJ5llQawlyG0+6z1umrZ7sgUvghElTjHdV1lsVDhBKWs+v4liFmTFccw3+DWRq792PAxB7CyP7UTks3Gvt/8bclVZHGhLa/bBenI7I8pQWX+mVt0sQAKS5zS7DV93VvTXOfSKxWRbRsxo/TqXV2D1+CGgZjP6D+9tiwAuLSqG0t5fLEpKT7Y/ZGTZZpY3py1bdbrf2vkyz8uNAt/+s6iuxVJ0sKdh2DUJ0Ik4Fn/OoMbRGnUS6+Tr9AB9RIYzX9AHynNruO+1w7yZ5qrxOGSO98d55FElE6TVtwC3vBAQKBgQDZfO0tprY4sC6//aigZQz40E2dCYzJP3tjegVBPe3YkZzIVh801yA8fgnPjshX7j4klqzagpTQP4xQw0sPgwH159EE6xhBlf8jB0UTDOPVcxqaHHGMg4hPLLLJ8l4JftOOYRllWJ/YEfP/5RLbu5/nO/Airh2JShXZXnItZt8yPQKBgQC1FFrUf1aQhDmj1uMJQG4tPDx8faHX0TGoWWo3e7ocIHVjQufOyL20T3cCTtrk06lM/aoPPhP/FbVPjMyKdQ4Zd+UEuUc58UZBt1MnEzfqpsYqKGfHEHDYAN/pRosxEpXQgh833KTuqaOQklw/i/zpR8cjFvC8ciwm2iGlVVHvAQKBgQCiA9tXt6plPnIFGfxlSAHK1LoMsxGK1dygNUT23iBxxb+KygVDQsLD7Yx3b0E1p8fpT8mCmeYr4Dsx6tneu1RZkJB33n5aVVgUCxVc5KxQ1QdLKMc5yr5fZMfngsKkxjLpDNJzWfrxZiZjSY2r3PB4vIDeBOEB5guyuxXJVqoMbQKBgHANGm+oJH7k824JCRCuh/8B6UP30fBkiN/uBKY0r+O7yigUPLFe0tUC31fUR+uVdown49Xuyhzs5/dD30ZGTOVBpbwYkpSuUpVTxebGI7HWZYWs3xr1d36Se/w0JOnG4GHYQ00kAgOVgZtylhbUnzoTqoxyI6HY3K1mCa/vbfYBAoGALGNmVmKlsa2N9/36Tf7fopZ2bKzvY8obCtw3i1pCEnYIIPXejCb0h5YuyiVQ7oFgheV5REsvqgPlk9Tg4yva1IfxjI7LRuO8xdMpQJ2w1e7pTMjr61AbQIp1be0FMK3MaFylJmbXJn8UplsOGdq9i0yMLUTNTdhJZCRZpiatcKM=";

    private static PrivateKey key;

    private Crypto() {
    }

    private static synchronized PrivateKey key() throws Exception {
        if (key == null) {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        }
        return key;
    }

    /**
     * The plain text of an MCrypt value, or null when the value is empty or not one (wrong key,
     * not Base64, bad padding).
     */
    public static String decrypt(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
