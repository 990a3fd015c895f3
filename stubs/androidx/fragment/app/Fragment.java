// Stand-in for AndroidX Fragment: hands on to the platform's android.app.Fragment.
package androidx.fragment.app;

import android.app.Activity;

public class Fragment extends android.app.Fragment {
    public final Activity h() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        v0();
    }

    public void v0() {
        super.onDestroy();
    }
}
