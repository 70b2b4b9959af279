/*
 * Adds nothing to Audro, so only the token and decree fields apply.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroGetWordReqBean extends Audro {
}
