// Stand-in for the billing library's purchase record of an owned product.
package r1;

public class k_2 {
    k_2() {
    }
}
