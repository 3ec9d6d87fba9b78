package com.sydato.android.persistence;

import java.io.File;

/**
 * A guide's downloaded files, kept in one folder.
 */
public class GuideBundle {

    private final File folder;

    GuideBundle(File folder) {
        this.folder = folder;
    }

    public String getFilePath(String name) {
        return new File(folder, name).getPath();
    }

}
