/*
 * No-argument callback that SoundPlayer calls when playback finishes.
 */
package ns.com.chick.helper;

public interface CompletionCallback {
    void onComplete();
}
