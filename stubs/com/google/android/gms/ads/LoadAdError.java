// Stand-in for Google Mobile Ads' LoadAdError: no load fails here, so none is made.
package com.google.android.gms.ads;

public class LoadAdError {
    private LoadAdError() {
    }
}
