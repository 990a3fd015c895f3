// Stand-in for Google Mobile Ads' banner AdView: an empty view that only records its state.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String state = "new";

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        state = "loaded";
    }

    public void a() {
        state = "destroyed";
    }

    public void c() {
        state = "paused";
    }

    public void d() {
        state = "resumed";
    }
}
