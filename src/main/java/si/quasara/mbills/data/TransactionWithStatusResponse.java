/*
 * The raw status int is mapped to TransactionStatus only when getStatus is called.
 */
package si.quasara.mbills.data;

public class TransactionWithStatusResponse extends TransactionResponse {
    private int status;

    public TransactionStatus getStatus() {
        return TransactionStatus.valueForXmlCode(status);
    }
}
