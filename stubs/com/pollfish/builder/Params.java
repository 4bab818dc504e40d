/*
 * Stand-in for Pollfish's parameters (com.pollfish.builder.Params): the API key, the survey callbacks and the modes
 * the app sets.
 */
package com.pollfish.builder;

import com.pollfish.callback.ClosedListener;
import com.pollfish.callback.SurveyCompletedListener;
import com.pollfish.callback.SurveyReceivedListener;
import com.pollfish.callback.UserNotEligibleListener;

public class Params {
    public SurveyCompletedListener completedListener;
    public SurveyReceivedListener receivedListener;
    public ClosedListener closedListener;
    public UserNotEligibleListener notEligibleListener;
    public boolean rewardMode;
    public boolean releaseMode;
    public String requestUUID;

    public static class Builder {
        private final Params params = new Params();

        /**
         * The API key is dropped here, while Pollfish identifies the app by it.
         */
        public Builder(String apiKey) {
        }

        public Builder pollfishSurveyCompletedListener(SurveyCompletedListener listener) {
            params.completedListener = listener;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(SurveyReceivedListener listener) {
            params.receivedListener = listener;
            return this;
        }

        public Builder pollfishClosedListener(ClosedListener listener) {
            params.closedListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(UserNotEligibleListener listener) {
            params.notEligibleListener = listener;
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            params.rewardMode = rewardMode;
            return this;
        }

        public Builder requestUUID(String uuid) {
            params.requestUUID = uuid;
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            params.releaseMode = releaseMode;
            return this;
        }

        public Params build() {
            return params;
        }
    }
}
