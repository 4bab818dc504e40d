/* Stand-in for the Play in-app review library (com.google.android.play.core.review): a granted review flow. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
