/*
 * Adds nothing to BaseBean; instances carry only type and writeTime.
 */
package com.selrivia.practiceapp.beans;

public class LicenseCourseBean extends BaseBean {
}
