/*
 * Callback taking a success flag and text, used by BalloonHelper.
 */
package ns.com.chick.helper;

public interface ResultCallback {
    void onResult(Boolean result, String data);
}
