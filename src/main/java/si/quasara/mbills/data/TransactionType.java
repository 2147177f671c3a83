/*
 * Kinds of transaction; StatusResponse reads one from its transactiontype field.
 */
package si.quasara.mbills.data;

public enum TransactionType {
    PAYMENT, REFUND, POSWITHDRAW
}
