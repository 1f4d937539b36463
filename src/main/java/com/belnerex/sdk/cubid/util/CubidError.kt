/*
 * Enumerates SDK initialization and ad-load errors, each with a numeric code, a fixed
 * originMessage, and a message and domain that only code inside the module can change. Some
 * constants override setMessage so the detail is appended to originMessage with " => " or " : "
 * instead of replacing it. Enum constants are singletons, so a message or domain once set stays on
 * the shared constant until it is set again.
 */
package com.belnerex.sdk.cubid.util

enum class CubidError(val code: Int, message: String, domain: String? = null) {

    INITIALIZE_FAILED_TO_SERVER_ERROR(112, "Initialization failed due to server error"),
    INITIALIZE_FAILED_TO_TIME_OUT(113, "Initialization failed: Timed out while waiting for server response"),
    INITIALIZE_FAILED_TO_UNKNOWN_APP_ID(114, "Initialization failed: Unknown or invalid Application ID"),
    INITIALIZE_FAILED_TO_REQUIRED_VALUE(115, "Initialization failed: Missing required value") {
        override fun setMessage(msg: String) {
            // For example, setMessage("appId") gives "Initialization failed: Missing required
            // value => appId". Building from originMessage rather than message keeps repeated
            // calls from stacking suffixes.
            super.setMessage("$originMessage => $msg")
        }
    },
    INITIALIZE_FAILED_TO_UNTRACKED_ERROR(116, "Initialization failed: unknown error") {
        override fun setMessage(msg: String) {
            super.setMessage("$originMessage : $msg")
        }
    },

    AD_FAILED_TO_NOT_READY_INITIALIZATION(117, "Ad load failed: Is not initialized"),
    AD_FAILED_TO_INVALID_PLACEMENT_ID(118, "Ad load failed: Placement ID is invalidation"),
    AD_FAILED_TO_NO_FILL(119, "Ad load failed: No fill returned from ad"),
    AD_FAILED_TO_MEDIATION_ERROR(120, "Ad load failed: Mediation adapter failed to serve an ad"),
    AD_FAILED_TO_MEDIATION_NO_HIT(121, "Ad load failed: Mediation failed due to request rate"),
    AD_FAILED_TO_MEDIATION_EMPTY(122, "Ad load failed: Mediation list empty"),
    AD_FAILED_TO_NATIVE_MISSING_RESOURCE_IDS(123, "Ad load failed: Native required resource ids") {
        override fun setMessage(msg: String) {
            super.setMessage("$originMessage => $msg")
        }
    },
    AD_FAILED_TO_SERVER_ERROR(130, "Ad load failed: server error"),
    AD_FAILED_TO_UNTRACKED_ERROR(150, "Ad load failed: an unknown error") {
        override fun setMessage(msg: String) {
            super.setMessage("$originMessage : $msg")
        }
    };

    val originMessage: String = message
    /**
     * Starts equal to originMessage, and only setMessage changes it.
     */
    var message: String = message
        private set
    var domain: String? = domain
        private set

    internal fun setDomain(spot: String) {
        domain = spot
    }

    internal open fun setMessage(msg: String) {
        message = msg
    }


    companion object {

        internal fun getCallerClassName(): String {
            // Falls back to "unknown" if the runtime returns an empty stack trace.
            val stackTrace = Throwable().stackTrace
            return stackTrace.firstOrNull()?.className ?: "unknown"
        }
    }
}
