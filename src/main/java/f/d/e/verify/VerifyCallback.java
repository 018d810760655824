/*
 * Receives the success or failure outcome of one CertificationTask run.
 */
package f.d.e.verify;

public interface VerifyCallback {

    void onSuccess();

    void onFailure();
}
