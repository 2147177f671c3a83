/*
 * Builds per-request credentials: getUsername yields apiKey.nonce.timestamp, and getPassword
 * hashes that username together with the secret key and the request URL into lowercase hex
 * SHA-256. Pass the username back to getPassword unchanged, because the hash covers its exact
 * nonce and timestamp.
 */
package si.quasara.mbills.service;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

public class Authenticator {
    private static final Random RANDOM = new SecureRandom();
    private static final String HASH_ALGORITHM = "SHA-256";
    private String apiKey;
    private String secretKey;

    public Authenticator(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public String getUsername() {
        return apiKey + "." + generateNonce() + "." + getTimestamp();
    }

    public String getPassword(String username, String url) throws NoSuchAlgorithmException {
        return getShaHex(username + secretKey + url);
    }

    private long getTimestamp() {
        // Unix time in whole seconds.
        return new Date().getTime() / 1000;
    }

    private Long generateNonce() {
        // The cast to long before multiplying avoids int overflow: 999999998 × 99 + 999999999 is
        // 99999999801. The result is at least 999999999, which occurs when either random value is
        // 0.
        return (long) RANDOM.nextInt(999999999) * RANDOM.nextInt(100) + 999999999;
    }

    private String getShaHex(String value) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
        return bytesToHex(digest.digest(value.getBytes()));
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, and one-digit values get
            // a leading zero, so 0x0a becomes 0a and the digest always yields 64 characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
