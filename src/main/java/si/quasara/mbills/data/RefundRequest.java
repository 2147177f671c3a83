/*
 * Request body carrying only a refund amount, which goes out as whole hundredths through
 * BigDecimalHundredsSerializer, so setAmount(new BigDecimal("12.50")) is sent as 1250.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;

import si.quasara.mbills.BigDecimalHundredsDeserializer;
import si.quasara.mbills.BigDecimalHundredsSerializer;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundRequest {
    /**
     * Left null, the amount is written as JSON null by Jackson without reaching the custom
     * serializer; 1.005 would be rounded half up to 101.
     */
    @JsonDeserialize(using = BigDecimalHundredsDeserializer.class)
    @JsonSerialize(using = BigDecimalHundredsSerializer.class)
    private BigDecimal amount;

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
