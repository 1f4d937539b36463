// Stand-in for the Fyber Marketplace (Inneractive) SDK (ads, not used here): every ad request fails with no fill.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode { NO_FILL, CONNECTION_ERROR, SERVER_INTERNAL_ERROR }
