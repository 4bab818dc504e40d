/*
 * Stand-in for AppLovin MAX's error (com.applovin.mediation.MaxError): a type the listeners take.
 */
package com.applovin.mediation;

public class MaxError {
}
