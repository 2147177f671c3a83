/*
 * A sale that also sends a payment token, written under paymenttoken beside the inherited
 * SaleTransaction fields.
 */
package si.quasara.mbills.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SalePosQuickTransaction extends SaleTransaction {
    @JsonProperty("paymenttoken")
    private String paymentToken;

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }
}
