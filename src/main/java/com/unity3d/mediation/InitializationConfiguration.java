/*
 * Immutable initialization settings assembled through a fluent builder and read by
 * UnityMediation.initialize.
 */
package com.unity3d.mediation;

/**
 * What UnityMediation.initialize needs: the game id and the listener told of the outcome.
 */
public class InitializationConfiguration {
    public final String gameId;
    public final IInitializationListener initializationListener;

    /**
     * Package-private, so instances come only from Builder.build, which copies the current values.
     */
    InitializationConfiguration(Builder builder) {
        this.gameId = builder.gameId;
        this.initializationListener = builder.initializationListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters return the builder for chaining and nothing is validated; a missing game id or
     * listener stays null until initialize uses it.
     */
    public static class Builder {
        String gameId;
        IInitializationListener initializationListener;

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setInitializationListener(IInitializationListener initializationListener) {
            this.initializationListener = initializationListener;
            return this;
        }

        public InitializationConfiguration build() {
            return new InitializationConfiguration(this);
        }
    }
}
