// Stand-in for Google Mobile Ads' FullScreenContentCallback: b() is told when the ad is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void b() {
    }
}
