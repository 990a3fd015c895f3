// Stand-in for the in-app billing processor: unpaid; nothing is owned or known, every purchase fails.
package r1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class i_2 {
    public interface o_2 {
        void a();

        void b(int errorCode, Throwable error);

        void c(String productId, k_2 details);

        void d();
    }

    public interface p_2 {
        void a();

        void b();
    }

    public interface q_2 {
        void a(List<n_2> products);

        void b(String error);
    }

    // For tests only: product ids owned, and product id to title of the products the store knows.
    public static final Set<String> ownedProducts = new HashSet<>();
    public static final Map<String, String> productTitles = new HashMap<>();

    private static final int USER_CANCELED = 1;

    private final o_2 handler;
    private boolean ready;
    private boolean released;

    public i_2(Context context, String licenseKey, String merchantId, o_2 handler) {
        this.handler = handler;
        post(() -> {
            ready = true;
            handler.d();
        });
    }

    public static boolean Z(Context context) {
        return true;
    }

    public boolean a0() {
        return ready;
    }

    public k_2 M(String productId) {
        return ownedProducts.contains(productId) ? new k_2() : null;
    }

    public void n0(Activity activity, String productId) {
        post(() -> handler.b(USER_CANCELED, null));
    }

    public void O(String productId, q_2 listener) {
        String title = productTitles.get(productId);
        if (title != null) {
            listener.a(Collections.singletonList(new n_2(title)));
        } else {
            listener.b("Product not found: " + productId);
        }
    }

    public void l0(p_2 listener) {
        listener.a();
    }

    public List<String> k0() {
        return new ArrayList<>(ownedProducts);
    }

    public void p0() {
        ready = false;
        released = true;
    }

    private void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                action.run();
            }
        });
    }
}
