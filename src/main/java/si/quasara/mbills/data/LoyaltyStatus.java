/*
 * Loyalty states, each paired with a fixed numeric code, with -1 marking an error.
 */
package si.quasara.mbills.data;

public enum LoyaltyStatus {
	ERROR(-1),
    ACTIVE(1),
    INACTIVE(2),
    REJECTED(3);


	private int code;

    LoyaltyStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
