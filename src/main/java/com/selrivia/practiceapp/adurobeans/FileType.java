/*
 * Holds an int array in file_types, and the getter returns the stored array itself.
 */
package com.selrivia.practiceapp.adurobeans;

public class FileType {

    private int[] file_types;

    public int[] getFile_types() {
        return file_types;
    }

    public void setFile_types(int[] file_types) {
        this.file_types = file_types;
    }
}
