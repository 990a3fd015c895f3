// Stand-in for Play Core's Task: a finished task that tells its listeners on the main looper.
package c5;

import android.os.Handler;
import android.os.Looper;

public class e_2<T> {
    public interface OnCompleteListener<T> {
        void onComplete(e_2<T> task);
    }

    private final boolean successful;
    private final T result;

    public e_2(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean g() {
        return successful;
    }

    public T e() {
        return result;
    }

    public void a(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
