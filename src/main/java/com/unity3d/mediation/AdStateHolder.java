/*
 * Holds one ad's current AdState behind a volatile field.
 */
package com.unity3d.mediation;

/**
 * The state of one public ad, set as the waterfall loads and shows it and by the show bridge.
 */
public class AdStateHolder {
    /**
     * volatile makes a write on one thread visible to readers on others; set simply overwrites.
     */
    private volatile AdState state = AdState.UNLOADED;

    public void set(AdState state) {
        this.state = state;
    }

    public AdState get() {
        return state;
    }
}
