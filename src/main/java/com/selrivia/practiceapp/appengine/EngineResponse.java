/*
 * Mutable result holder; respCode and fileSize start at -1, source at 0, and the references at
 * null.
 */
package com.selrivia.practiceapp.appengine;

import com.selrivia.practiceapp.beans.BaseBeanASR;

public class EngineResponse {
    public int respCode = -1;
    public int fileSize = -1;
    public String resStr = null;
    public BaseBeanASR mBaseBean = null;
    public Object mObject = null;
    public int source = 0;
}
