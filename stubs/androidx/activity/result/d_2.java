// Stand-in for an AndroidX Activity helper: checks that an entry is not null.
package androidx.activity.result;

public final class d_2 {
    private d_2() {
    }

    public static void a(Object entry) {
        if (entry == null) {
            throw new NullPointerException();
        }
    }
}
