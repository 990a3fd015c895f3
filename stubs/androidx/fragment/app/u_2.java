// Stand-in for AndroidX FragmentPagerAdapter: pages are fragments shown through a FragmentManager.
package androidx.fragment.app;

public abstract class u_2 {
    private final FragmentManager fragmentManager;

    public u_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment m(int position);

    public abstract int c();

    // Puts page position into the container at once, in place of the page shown before.
    public void showPage(int containerId, int position) {
        fragmentManager.manager.beginTransaction().replace(containerId, m(position))
                .commitNowAllowingStateLoss();
    }
}
