/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.selrivia.practiceapp.adurobeans;

public class PushIRResp {
}
