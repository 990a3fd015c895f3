// Stand-in for AndroidX FragmentPagerAdapter: pages are fragments shown through a FragmentManager.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    // Puts page position into the container at once, in place of the page shown before.
    public void showPage(int containerId, int position) {
        fragmentManager.manager.beginTransaction().replace(containerId, getItem(position))
                .commitNowAllowingStateLoss();
    }
}
