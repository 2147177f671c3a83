/*
 * Holds the JSON body returned by the status lookups, adding order, channel, type, amounts,
 * currency and value date to the fields it inherits from TransactionWithStatusResponse. Jackson
 * reads and writes the fields directly, never through getters or setters, and skips unknown keys,
 * so an extra field in a reply does not break parsing.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;
import java.util.Date;

import si.quasara.mbills.BigDecimalHundredsDeserializer;
import si.quasara.mbills.BigDecimalHundredsSerializer;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse extends TransactionWithStatusResponse {
    @JsonProperty("orderid")
    private String orderId;
    @JsonProperty("channelid")
    private String channelId;
    @JsonProperty("transactiontype")
    private TransactionType transactionType;
    /**
     * amount, settledamount and fees travel as integer hundredths; the deserializer divides by 100
     * on reading, so 1050 becomes 10.50.
     */
    @JsonDeserialize(using = BigDecimalHundredsDeserializer.class)
    @JsonSerialize(using = BigDecimalHundredsSerializer.class)
    private BigDecimal amount;
    @JsonProperty("settledamount")
    @JsonDeserialize(using = BigDecimalHundredsDeserializer.class)
    @JsonSerialize(using = BigDecimalHundredsSerializer.class)
    private BigDecimal settledAmount;
    @JsonDeserialize(using = BigDecimalHundredsDeserializer.class)
    @JsonSerialize(using = BigDecimalHundredsSerializer.class)
    private BigDecimal fees;
    private String currency;
    /**
     * Only year, month and day are carried in the string, so any time of day in paymentDate is
     * lost when it is written out.
     */
    @JsonProperty("valuedate")
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd")
    private Date paymentDate;
}
