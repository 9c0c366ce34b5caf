/*
 * Receives a ug_code as either accepted or rejected.
 */
package gsdk.impl.rn.DEFAULT;

public interface UgCodeCallback {
    void onUgCodeAccepted(String ugCode);
    void onUgCodeRejected(String ugCode);
}
