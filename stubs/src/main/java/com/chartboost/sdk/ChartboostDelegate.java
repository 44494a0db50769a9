/*
 * Stand-in for the Chartboost ad SDK's delegate, an ad service that is not rebuilt here: the app
 * overrides none of its callbacks, so it has none.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
}
