// Stand-in for the Taboola SDK, which is not served here: every recommendation request fails with no fill.
package com.taboola.android.listeners;

public class TBLNativeListener {
}
