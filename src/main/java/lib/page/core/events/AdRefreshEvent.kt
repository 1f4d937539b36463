package lib.page.core.events

/** Asks the banners to reload the ad settings at their next refresh. */
class AdRefreshEvent
