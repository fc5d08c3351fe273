/*
 * A named, serializable list of files, which lets a folder travel as an Intent extra; getFiles
 * returns the stored list itself, so changes through it change the folder.
 */
package com.talrenex.recover.recovery;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RecoveryFolder implements Serializable {
    private ArrayList<File> files;
    private String name;
    private boolean selected =false;

    public RecoveryFolder(String name, ArrayList<File> files) {
        this.name = name;
        this.files = files;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<File> getFiles() {
        return this.files;
    }

}
