// Stand-in for the billing library's product details; x is the title.
package r1;

public class n_2 {
    public final String x;

    n_2(String title) {
        this.x = title;
    }
}
