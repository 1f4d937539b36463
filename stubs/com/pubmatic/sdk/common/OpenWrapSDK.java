// Stand-in for the PubMatic OpenWrap SDK, which is not served here: every ad load reports no fill.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {
    private static POBApplicationInfo applicationInfo;

    public enum LogLevel { All, Verbose, Debug, Info, Warn, Error, Off }

    /**
     * Does nothing; the SDK's call sets how much the SDK logs.
     */
    public static void setLogLevel(LogLevel level) {
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static POBApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }
}
