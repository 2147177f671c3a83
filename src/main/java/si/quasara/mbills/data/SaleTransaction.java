/*
 * Request body for starting a sale, filled through setters and serialized by Jackson straight from
 * its fields, with unknown keys ignored when reading. The amount travels as whole hundredths via
 * BigDecimalHundredsSerializer, and each multiword field uses the lowercase key named in its
 * @JsonProperty, such as orderid or webhookurl. The setters store whatever they are given, with no
 * checks.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;

import si.quasara.mbills.BigDecimalHundredsDeserializer;
import si.quasara.mbills.BigDecimalHundredsSerializer;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaleTransaction {
    /**
     * 12.50 is sent as 1250; more than two decimals are rounded half up, so 1.005 is sent as 101.
     */
    @JsonDeserialize(using = BigDecimalHundredsDeserializer.class)
    @JsonSerialize(using = BigDecimalHundredsSerializer.class)
    private BigDecimal amount;
    private String currency;
    private String purpose;
    @JsonProperty("paymentreference")
    private String paymentReference;
    @JsonProperty("orderid")
    private String orderId;
    @JsonProperty("channelid")
    private String channelId;
    /**
     * Where status callbacks are expected; Example and MbillsApiTest point it at a local JAX-RS
     * server under /mbills/v1/webhook.
     */
    @JsonProperty("webhookurl")
    private String webhookUrl;
    /**
     * Same key, documentid, as the one DocumentUploadResponse reads.
     */
    @JsonProperty("documentid")
    private String documentId;

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setWebhookUrl(String webhookUrl) {
        this.webhookUrl = webhookUrl;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
