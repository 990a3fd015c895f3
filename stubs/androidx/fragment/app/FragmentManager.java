// Stand-in for AndroidX FragmentManager: hands on to the activity's platform FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public w_2 l() {
        return new w_2(manager.beginTransaction());
    }

    public Fragment f0(int id) {
        return (Fragment) manager.findFragmentById(id);
    }
}
