package com.talrenex.recover.recovery;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so it can travel as an intent extra. getFiles returns the live list that the
 * scanner appends to.
 */
public class RecoveryFolder implements Serializable {
    private ArrayList<File> files;
    private String path;
    private boolean selected =false;

    public RecoveryFolder(String path, ArrayList<File> files) {
        this.path = path;
        this.files = files;
    }

    public String getPath() {
        return this.path;
    }

    public ArrayList<File> getFiles() {
        return this.files;
    }

}
