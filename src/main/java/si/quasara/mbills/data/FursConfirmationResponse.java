/*
 * Adds no fields or methods to TransactionWithStatusResponse; status, transaction id and auth are
 * all inherited.
 */
package si.quasara.mbills.data;

public class FursConfirmationResponse extends TransactionWithStatusResponse {
}
