/*
 * Inherits status, transaction id and auth from TransactionWithStatusResponse and adds nothing.
 */
package si.quasara.mbills.data;

public class RefundResponse extends TransactionWithStatusResponse {
}
