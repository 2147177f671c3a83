/*
 * Supplies the two fixed base URLs of the API, production and staging, through static getters.
 */
package si.quasara.mbills.service;

public class HostnameProvider {

    private static final String PRODUCTION = "https://api.mbills.si/MBillsWS/API";
    private static final String STAGING = "https://demo3.halcom.com/MBillsWS/API";

    public static final String getProduction() {
        return PRODUCTION;
    }

    public static final String getStaging() {
        return STAGING;
    }
}
