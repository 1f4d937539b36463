// Stand-in for the Google Mobile Ads SDK (AdMob), whose classes are not served here: every ad load reports no fill.
package com.google.android.gms.ads;

/**
 * Empty, unlike the SDK's VideoController, which offers play, pause, mute and video lifecycle
 * callbacks.
 */
public class VideoController {
}
