/*
 * Stand-in for the Play in-app review library (com.google.android.play.core.review): there is no Play Store
 * here, so a requested flow is granted at once and launching it completes at once without showing anything.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        // The flow is granted at once here; Play answers asynchronously.
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
