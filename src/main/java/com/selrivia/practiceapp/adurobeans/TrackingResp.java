package com.selrivia.practiceapp.adurobeans;

/**
 * Empty class with no fields or methods; it holds no data.
 */
public class TrackingResp {
}
