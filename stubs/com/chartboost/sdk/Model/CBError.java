// Stand-in for Chartboost's errors: the one that the stand-in SDK reports.
package com.chartboost.sdk.Model;

public final class CBError
{
    /**
     * Only one value here, where Chartboost defines many.
     */
    public enum CBImpressionError { INTERNET_UNAVAILABLE }
}
