/*
 * Holds a String array in file_locs, and the getter returns that same array rather than a copy.
 */
package com.selrivia.practiceapp.adurobeans;

public class FileLocation {

    private String[] file_locs;

    public String[] getFile_locs() {
        return file_locs;
    }

    public void setFile_locs(String[] file_locs) {
        this.file_locs = file_locs;
    }
}
