package com.sydato.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A guide's venue.
 */
public class Location {

    public String name;
    public String address;

    /**
     * Reads the first row of the bundle database's guidebook_venue table; without a row both
     * fields stay null.
     */
    public Location(Context context, String guideId, SQLiteDatabase db) {
        Cursor c = db.query("guidebook_venue", new String[]{"name", "address"},
                null, null, null, null, null);
        try {
            if (c.moveToFirst()) {
                name = c.getString(c.getColumnIndex("name"));
                address = c.getString(c.getColumnIndex("address"));
            }
        } finally {
            c.close();
        }
    }

    /**
     * Reads a venue element from its START_TAG and leaves the parser on its END_TAG.
     */
    public Location(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_TAG || parser.getDepth() != depth) {
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("name")) {
                    name = parser.nextText();
                } else if (parser.getName().equalsIgnoreCase("address")) {
                    address = parser.nextText();
                }
            }
            eventType = parser.next();
        }
    }

}
