package com.sydato.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A guide's bundle database at the given path.
 */
public class GuideDatabase {

    private final String path;

    public GuideDatabase(String path, Context context) {
        this.path = path;
    }

    /**
     * Opens the database; a missing file throws an SQLException.
     */
    public Session getSession() {
        return new Session(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE));
    }

    public static class Session {

        private final SQLiteDatabase database;

        Session(SQLiteDatabase database) {
            this.database = database;
        }

        public SQLiteDatabase getDatabase() {
            return database;
        }

    }

}
