// Stand-in for Google Mobile Ads' FullScreenContentCallback: onAdDismissedFullScreenContent() is told when the ad is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
