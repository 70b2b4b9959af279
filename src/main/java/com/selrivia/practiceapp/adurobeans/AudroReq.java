package com.selrivia.practiceapp.adurobeans;

/**
 * Any specific set of parameters for particular methods are to be added here.
 * all other common attributes are to be added in {@link Audro} class only.
 */
public class AudroReq {
}
