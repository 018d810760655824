/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: the carrier
 * of the SIM. Operator types follow the SDK: "1" China Mobile, "2" China Unicom, "3" China Telecom,
 * "0" unknown; without a carrier behind the stand-in it is always "0". Only the members the project
 * calls are here.
 */
package app.sso.auth.sdk.util;

public class OperatorInfo {
    public static final OperatorInfo instance = new OperatorInfo();

    public String getOperatorType(String subscriptionId) {
        return "0";
    }
}
