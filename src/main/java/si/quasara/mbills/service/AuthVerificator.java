/*
 * Checks a signed Auth object against the values this instance was built with. verify first
 * requires the nonce to equal the expected one, and then checks a SHA256withRSA signature over the
 * API key, nonce, timestamp and id, joined in that order, against an embedded public key. Build
 * one instance per expected nonce, then call verify.
 */
package si.quasara.mbills.service;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;

import si.quasara.mbills.data.Auth;

public class AuthVerificator {

    /**
     * Base64 of an X.509-encoded RSA public key, decoded afresh on every verify call.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA94CbbAspiut6qnC1iLzSJY4kmEgW/euPenOvMCB0EbbjSBVncx1Vi6UvbY86bu/3ZMgDBdhcq9fvqrdL2WLvacPWnHgIGCRV/8tlGs7oAcKei9V6OcyRjh0jD4TwBGqDUbQEfBXkLL1kJB8nPsLcUVrhmwGKM3qKTchSutpnDipRRSufswM2b8ScGLMX8O5J/54o85UiSP/ZZYcx4UDEpolN0k31Xa3fDw3tYn9KlIahALzgOqksF9jbv7jKS/DzpJAmQptuoL3t/0kj9J3tujh1NBpMoac7cCBiVCc+LVHga1Okn0R/1RotceYbkl6TaLW4O56XF5QorlHlkBWY5wIDAQAB";
    private String apiKey;
    private String id;
    private Long expectedNonce;

    public AuthVerificator(String apiKey, String id, Long expectedNonce) {
        this.apiKey = apiKey;
        this.id = id;
        this.expectedNonce = expectedNonce;
    }

    public boolean verify(Auth auth) throws NoSuchAlgorithmException, SignatureException, InvalidKeySpecException, InvalidKeyException {
        // Checked first, so a wrong nonce returns false without any signature work.
        if (!nonceMatches(auth)) {
            return false;
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(getPublicKey());
        signature.update(generateSignedContent(auth));
        // The signature text is Base64-decoded before checking, and a malformed signature simply
        // fails to verify.
        return signature.verify(Base64.decodeBase64(auth.getSignature().getBytes()));
    }

    /**
     * Uses equals, so boxed values match by value rather than by identity, and a null
     * expectedNonce never matches; a null nonce in auth throws NullPointerException.
     */
    boolean nonceMatches(Auth auth) {
        return auth.getNonce().equals(expectedNonce);
    }

    private byte[] generateSignedContent(Auth auth) {
        // Joins the parts with no separators: key ab, nonce 12, timestamp 34 and id x sign the
        // text ab1234x. getBytes uses the platform default charset, which must match the one the
        // signer used.
        return (apiKey + auth.getNonce() + auth.getTimestamp() + id).getBytes();
    }

    private PublicKey getPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Rebuilt from the constant on every call rather than cached.
        byte[] publicBytes = Base64.decodeBase64(PUBLIC_KEY.getBytes());
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
