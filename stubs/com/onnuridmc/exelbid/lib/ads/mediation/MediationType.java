// Stand-in for the ExelBid SDK, which is not served here: every ad load and mediation request reports no fill.
package com.onnuridmc.exelbid.lib.ads.mediation;

public enum MediationType { EXELBID, ADFIT, DT }
