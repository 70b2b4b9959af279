package com.selrivia.practiceapp.adurobeans;

/**
 * Holds only retCode and retStat, with no accessors shown.
 */
public class RegistrationResp {

    /**
     * retCode : SC-200
     * retStat : OK
     */

    private String retCode;
    private String retStat;
}
