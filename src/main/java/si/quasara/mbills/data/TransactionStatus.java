/*
 * Maps the numeric status codes of a transaction to named states and records for each whether it
 * is final; valueForXmlCode resolves a received code back to its constant.
 */
package si.quasara.mbills.data;

public enum TransactionStatus {
	/**
	 * All negative codes are failures and final; only ACCEPTED, PENDING and AUTHORIZED, codes 0 to
	 * 2, are not final.
	 */
	AMOUNT_TO_LOW   (-11, true),
    USER_LIMIT_EXCEEDED (-10, true),
	ACCOUNT_ERROR   (-6, true),
	TRANSACTION_FAILED  (-5, true),
    RECURRING_CANCELLED (-4, true),
    INSUFFICIENT_FUNDS  (-3, true),
    TIME_OUT	(-2, true),
	REJECTED    (-1, true),
    ACCEPTED	(0, false),
    PENDING	(1, false),
    AUTHORIZED	(2, false),
    PAID(3, true),
    VOIDED	(4, true);

	private int code;
    private boolean isFinal;

	TransactionStatus(int code, boolean isFinal) {
		this.code = code;
        this.isFinal = isFinal;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Returns the TransactionStatus with the given numeric code.
	 *
	 * @throws IllegalArgumentException if no status has this code
	 */
	public static TransactionStatus valueForXmlCode(int code) {
        // Codes are distinct, so the linear scan returns the only match; for example, 2 yields
        // AUTHORIZED and 7 falls through to the exception.
        for (TransactionStatus transactionStatus : TransactionStatus.values()) {
			if (code == transactionStatus.getCode()) {
                return transactionStatus;
			}
		}
		throw new IllegalArgumentException("Unknown transaction status code " + code);
    }

    public boolean isFinal() {
        return isFinal;
    }
}
