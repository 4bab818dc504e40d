package com.unity3d.mediation;

/**
 * The state of one public ad, set by the ad itself and by the show bridge.
 */
public class AdStateHolder {
    private volatile AdState state = AdState.UNLOADED;

    public void a(AdState state) {
        this.state = state;
    }

    public AdState get() {
        return state;
    }
}
