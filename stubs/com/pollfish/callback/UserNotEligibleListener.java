/*
 * Stand-in for one of Pollfish's survey callbacks (com.pollfish.callback), given as a lambda to Params.Builder.
 */
package com.pollfish.callback;

public interface UserNotEligibleListener {
    void onUserNotEligible();
}
