// Stand-in for the Fyber FairBid SDK (ads, not used here): every interstitial request reports it unavailable.
package com.fyber.fairbid.ads;

public interface ImpressionData {
}
