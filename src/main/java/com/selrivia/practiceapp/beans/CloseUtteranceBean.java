/*
 * Wraps one String-to-String map on top of BaseBeanASR; the map is null until setmHMap stores the
 * caller's reference.
 */
package com.selrivia.practiceapp.beans;

import java.util.HashMap;

public class CloseUtteranceBean extends BaseBeanASR {
    private HashMap<String, String> mHMap = null;

    public HashMap<String, String> getmHMap() {
        return mHMap;
    }

    public void setmHMap(HashMap<String, String> mHMap) {
        this.mHMap = mHMap;
    }


}
