// Stand-in for AndroidX FragmentTransaction: hands on to the platform's FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class w_2 {
    private final FragmentTransaction transaction;

    w_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public w_2 o(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public int g() {
        return transaction.commit();
    }
}
