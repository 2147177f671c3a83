/*
 * Holds the auth block of a response. Jackson reads and writes the three fields directly, since
 * getters and setters are hidden from it, and skips unknown keys; an absent key leaves its field
 * null.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Auth {
    private Long nonce;
    private Long timestamp;
    private String signature;

    public Long getNonce() {
        return nonce;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getSignature() {
        return signature;
    }
}
