/*
 * Request body with the zoi and eor strings for a transaction. Jackson reads and writes the two
 * fields directly, so the setters serve only callers building the request.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FursConfirmationData {
    private String zoi;
    private String eor;

    public void setZoi(String zoi) {
        this.zoi = zoi;
    }

    public void setEor(String eor) {
        this.eor = eor;
    }
}
