/*
 * Takes status, transaction id and auth from its superclass, adding nothing.
 */
package si.quasara.mbills.data;

public class VoidResponse extends TransactionWithStatusResponse {
}
