// Stand-in for Play Core's ReviewManager: there is no store here, so a review request fails.
package com.google.android.play.core.review;

import android.app.Activity;

import c5.e_2;

public class ReviewManager {
    ReviewManager() {
    }

    public e_2<ReviewInfo> requestReviewFlow() {
        return new e_2<>(false, null);
    }

    public e_2<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new e_2<>(true, null);
    }
}
