/*
 * Status response that also reads paymenttokennumber; getPaymentTokenNumber gives null when the
 * answer lacks that key.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SaleResponse extends TransactionWithStatusResponse {
    @JsonProperty("paymenttokennumber")
    private Long paymentTokenNumber;

    public Long getPaymentTokenNumber() {
        return paymentTokenNumber;
    }
}
