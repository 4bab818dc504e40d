/*
 * Stand-in for AppLovin MAX's reward (com.applovin.mediation.MaxReward): a type the listeners take.
 */
package com.applovin.mediation;

public class MaxReward {
}
