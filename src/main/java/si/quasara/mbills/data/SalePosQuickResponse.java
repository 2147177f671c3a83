/*
 * Nothing beyond the inherited status, transaction id and auth block.
 */
package si.quasara.mbills.data;

public class SalePosQuickResponse extends TransactionWithStatusResponse {
}
