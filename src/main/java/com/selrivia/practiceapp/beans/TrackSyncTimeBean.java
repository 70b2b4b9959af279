/*
 * Declares no members of its own, so all its state comes from BaseBean.
 */
package com.selrivia.practiceapp.beans;

public class TrackSyncTimeBean extends BaseBean {
}
