// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid.common;

public enum ExelBidError {
    NO_FILL("No ads found."),
    NETWORK_ERROR("Network error.");

    private final String errorMessage;

    ExelBidError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
