// Stand-in for Play Core's ReviewInfo: none is made, as no review request succeeds here.
package com.google.android.play.core.review;

public class ReviewInfo {
    private ReviewInfo() {
    }
}
