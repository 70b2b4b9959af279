/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.selrivia.practiceapp.adurobeans;

public class AduroCourseDldNotiFyRes {
}
