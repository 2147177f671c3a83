/*
 * Response to a document upload. Jackson binds only the field, under the key documentid, and
 * ignores any other keys; getDocumentId returns null when that key is missing.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentUploadResponse {
    @JsonProperty("documentid")
    private String documentId;

    public String getDocumentId() {
        return documentId;
    }
}
