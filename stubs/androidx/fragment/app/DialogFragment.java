// Stand-in for AndroidX DialogFragment: hands on to the platform's android.app.DialogFragment.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {
    public final Activity h() {
        return getActivity();
    }

    public final String Q(int resId) {
        return getString(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n0(savedInstanceState);
    }

    public void n0(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        I0();
    }

    public void I0() {
        super.onResume();
    }

    public void X1(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
