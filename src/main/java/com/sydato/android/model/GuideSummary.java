/*
 * Holds a guide's descriptive fields, filled by one of four constructors. One constructor takes a
 * HomeGuide and sets id, product identifier, name and description. Another copies a fixed subset
 * from another summary. A third reads the guide's bundle SQLite database. The fourth walks an XML
 * pull parser positioned at a convention or storeItem element. Fields are public and read
 * directly. Fields a constructor does not set keep their declared defaults. The few methods format
 * the date range, test for optional values, and choose the cover image.
 */
package com.sydato.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.persistence.GuideBundle;
import com.sydato.android.persistence.GuideBundleFactory;
import com.sydato.android.persistence.GuideDatabase;
import com.sydato.android.util.CrashlyticsUtil;
import com.sydato.android.util.DateUtil;
import com.sydato.android.util.ScheduleUtil;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Data transfer object for basic information about a guide.
 * Only reads the most important attributes.
 */
public class GuideSummary {

    /**
     * The default is 1.0. It is replaced by the minAppVersion-android option in the database or
     * the tag of that name in XML.
     */
    public Double minAppVersion = 1.0;
    public Location location;
    public String gbUrlSchedule;
    public Date endDate;
    public Date startDate;
    public String name;
    public String id;
    /**
     * The default is 1. It is overwritten by the database or XML path; the copy constructor leaves
     * it at 1.
     */
    public Integer bundleVersion = 1;
    public Integer guideVersion;
    public String ownerId;
    public String productIdentifier;
    public boolean allowRating;
    public boolean allowNotes;

    /**
     * The database constructor sets this and dateTimeZone together, so both describe the guide's
     * zone or both fall back to the device default.
     */
    public TimeZone timeZone;
    public DateTimeZone dateTimeZone;

    public Date updateDate;

    private String url;

    public String description;
    public String iconPath;
    public String iconRawPath;
    public String imagePath;
    public String coverPath; // may be null; getCoverPath falls back to imagePath

    public String twitterHash;
    public String shortName;
    /**
     * A Boolean, so it stays null when the database options have no sharing key. It is true only
     * for the value "1".
     */
    public Boolean sharing;
    /**
     * It is set true by the mere presence of the theme-title-logo option; the option's value is
     * not read.
     */
    public boolean hasTheme = false;
    public boolean isPreview;
    public boolean inviteOnly;
    public boolean loginRequired;
    public boolean mysSyncing = false;
    public boolean allowPush = false;
    public String allowedDomains;
    public boolean shouldLogEvents = false;

    public GuideSummary(HomeGuide homeGuide) {
        // The numeric id from HomeGuide is stored as its decimal string.
        id = Integer.toString(homeGuide.getId());
        productIdentifier = homeGuide.getProductIdentifier();
        name = homeGuide.getName();
        description = homeGuide.getDescriptionHtml();
    }

    /**
     * Only the nine listed fields are copied. Everything else keeps its default, including
     * bundleVersion 1 and all flags false. Date and Location fields refer to the same objects as
     * the source.
     */
    public GuideSummary(GuideSummary guide) {
        id = guide.id;
        name = guide.name;
        startDate = guide.startDate;
        endDate = guide.endDate;
        productIdentifier = guide.productIdentifier;
        location = guide.location;
        guideVersion = guide.guideVersion;
        minAppVersion = guide.minAppVersion;
        ownerId = guide.ownerId;
    }

    /**
     * Reads the guide's bundle database and populates fields with data from it
     */
    public GuideSummary(String guideId, Context context) {
        GuideDatabase DBAccess;
        SQLiteDatabase db;
        Cursor c = null;
        Cursor menuCursor = null;
        Cursor optionsCursor = null;
        try {
            GuideBundle bundle = GuideBundleFactory.get(guideId, context);

            String dbPath = bundle.getFilePath("guide.db");
            DBAccess = new GuideDatabase(dbPath, context);
            db = DBAccess.getSession().getDatabase();

            // There is no selection, so every row is returned. Only the first row is read after
            // moveToFirst.
            c = db.query("guidebook_guide", new String[]{"id", "theme_id", "productIdentifier", "name",
                            "description", "image", "icon", "url", "rank", "guideVersion", "bundleVersion", "updateDate",
                            "startDate", "endDate", "timezone", "shortName", "owner_id", "isPreview", "inviteOnly", "loginRequired", "iconRaw", "cover"},
                    null, new String[]{}, null, null, null);

            c.moveToFirst();

            id = c.getString(c.getColumnIndex("id"));
            productIdentifier = c.getString(c.getColumnIndex("productIdentifier"));
            name = c.getString(c.getColumnIndex("name"));
            description = c.getString(c.getColumnIndex("description"));
            imagePath = c.getString(c.getColumnIndex("image"));
            coverPath = c.getString(c.getColumnIndex("cover"));
            iconPath = c.getString(c.getColumnIndex("icon"));
            iconRawPath = c.getString(c.getColumnIndex("iconRaw"));
            url = c.getString(c.getColumnIndex("url"));
            guideVersion = c.getInt(c.getColumnIndex("guideVersion"));
            bundleVersion = c.getInt(c.getColumnIndex("bundleVersion"));
            // Any value above 0 means true.
            isPreview = c.getInt(c.getColumnIndex("isPreview")) > 0;
            inviteOnly = c.getInt(c.getColumnIndex("inviteOnly")) > 0;
            loginRequired = c.getInt(c.getColumnIndex("loginRequired")) > 0;

            String timezone = c.getString(c.getColumnIndex("timezone"));
            // A null or empty zone falls back to the device default for both zone fields. The
            // guide id is attached to a Crashlytics log line.
            if (TextUtils.isEmpty(timezone)) {
                CrashlyticsUtil.setKeyGuideId(id);
                Crashlytics.log("timezone is empty");
                timeZone = TimeZone.getDefault();
                dateTimeZone = DateTimeZone.getDefault();
            } else {
                // TimeZone.getTimeZone returns GMT for an unknown ID, while DateTimeZone.forID
                // throws. For such an ID the two fields can end up different: GMT and the device
                // default.
                timeZone = TimeZone.getTimeZone(timezone);
                try {
                    dateTimeZone = DateTimeZone.forID(timezone);
                } catch (IllegalArgumentException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                    dateTimeZone = DateTimeZone.getDefault();
                }
            }

            String updateDateString = c.getString(c.getColumnIndex("updateDate"));
            if (timeZone != null) {
                // Only updateDate is parsed in the guide's zone. The start and end dates use the
                // one-argument overload.
                this.updateDate = DateUtil.iso8601ToDate(updateDateString, timeZone);
            } else {
                this.updateDate = DateUtil.iso8601ToDate(updateDateString, TimeZone.getDefault());
            }

            this.startDate = DateUtil.iso8601ToDate(c.getString(c.getColumnIndex("startDate")));
            this.endDate = DateUtil.iso8601ToDate(c.getString(c.getColumnIndex("endDate")));
            this.shortName = c.getString(c.getColumnIndex("shortName"));

            int ownerIdIndex = c.getColumnIndex("owner_id");
            // A null owner is stored as "-1", so ownerId is never null on this path.
            this.ownerId = c.getString(ownerIdIndex) != null ? c.getString(ownerIdIndex) : "-1";

            // Location reads from the same open database.
            this.location = new Location(context, guideId, db);

            // Menu reading has its own catch. Any exception is logged, gbUrlSchedule stays as it
            // was, and the options are still read.
            try {
                menuCursor = db.query("guidebook_menuitem", new String[]{"name", "purpose", "url"},
                        null, new String[]{}, null, null, null);

                menuCursor.moveToFirst();
                int purposeIdx = menuCursor.getColumnIndex("purpose");
                int nameIdx = menuCursor.getColumnIndex("name");
                int urlIdx = menuCursor.getColumnIndex("url");

                if (menuCursor.getCount() > 0) {
                    do {
                        // The purpose is matched case-insensitively against "Schedule". If several
                        // rows match, the last one wins. Its url is passed through
                        // ScheduleUtil.addTitle together with that row's name.
                        if (purposeIdx != -1 && urlIdx != -1 && menuCursor.getString(purposeIdx).equalsIgnoreCase("Schedule")) {
                            this.gbUrlSchedule = menuCursor.getString(urlIdx);
                            this.gbUrlSchedule = ScheduleUtil.addTitle(menuCursor.getString(nameIdx), this.gbUrlSchedule);
                        }
                    } while (menuCursor.moveToNext());
                }
            } catch (Exception err) {
                Log.e("Guidebook", "vxa GuideSummary menuitem exception: " + err);
            }

            // This query is outside the inner try, so an SQLException here goes to the outer
            // catch. All option fields then keep their defaults.
            optionsCursor = db.query("guidebook_options", new String[]{"key", "value"},
                    null, new String[]{}, null, null, null);

            optionsCursor.moveToFirst();
            int keyIdx = optionsCursor.getColumnIndex("key");
            int valueIdx = optionsCursor.getColumnIndex("value");
            String key;

            // Every key is tested against each option name case-insensitively. A repeated key is
            // overwritten by its later row. Boolean options are true only for the exact string
            // "1".
            if (optionsCursor.getCount() > 0) {
                do {
                    if (keyIdx != -1) {
                        key = optionsCursor.getString(keyIdx);
                        if (key.equalsIgnoreCase("twitterHash")) {
                            this.twitterHash = optionsCursor.getString(valueIdx);
                        }
                        if (key.equalsIgnoreCase("sharing")) {
                            this.sharing = optionsCursor.getString(valueIdx).equals("1");
                        }
                        if (key.equalsIgnoreCase("theme-title-logo")) {
                            this.hasTheme = true;
                        }
                        if (key.equalsIgnoreCase("minAppVersion-android")) {
                            // A non-numeric value throws NumberFormatException out of the
                            // constructor after the finally block closes the cursors.
                            this.minAppVersion = Double.parseDouble(optionsCursor.getString(valueIdx));
                        }
                        if (key.equalsIgnoreCase("mysSyncing")) {
                            this.mysSyncing = optionsCursor.getString(valueIdx).equals("1");
                        }
                        if (key.equalsIgnoreCase("allowPush")) {
                            this.allowPush = optionsCursor.getString(valueIdx).equals("1");
                        }
                        if (key.equalsIgnoreCase("allowRating")) {
                            this.allowRating = optionsCursor.getString(valueIdx).equals("1");
                        }
                        if (key.equalsIgnoreCase("allowNotes")) {
                            this.allowNotes = optionsCursor.getString(valueIdx).equals("1");
                        }
                        if (key.equalsIgnoreCase("allowedDomains")) {
                            this.allowedDomains = optionsCursor.getString(valueIdx);
                        }
                        if (key.equalsIgnoreCase("shouldLogEvents")) {
                            this.shouldLogEvents = optionsCursor.getString(valueIdx).equals("1");
                        }
                    }
                } while (optionsCursor.moveToNext());
            }
        } catch (SQLException e) {
            // Fields filled before the failure keep their values. The object is still constructed.
            Log.e("Guidebook", "SQLLite exception: " + e);
        } finally {
            // All three cursors are closed whichever step failed. Each null check covers a query
            // that was never reached.
            if (optionsCursor != null) {
                optionsCursor.close();
            }
            if (c != null) {
                c.close();
            }
            if (menuCursor != null) {
                menuCursor.close();
            }
        }
    }

    /**
     * Parses the guide data found in a convention or storeItem element.
     *
     * @param parser a valid {@link XmlPullParser} positioned at a guide.
     */
    public GuideSummary(XmlPullParser parser) throws XmlPullParserException, IOException {
        init(parser);
    }

    /**
     * Reads from the parser's current position up to the end of the document or a closing
     * convention/storeItem tag. id comes from the attribute on either element. IO and parse errors
     * are printed and passed to the caller. A non-numeric version throws NumberFormatException.
     */
    private void init(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            int eventType = parser.getEventType();
            String eventName = parser.getName();
            // Stops at the end of the document or at any closing convention or storeItem tag.
            // Nested end tags such as the end of name do not stop it.
            while (!isAtEnd(eventType, eventName)) {
                // The id attribute is read with an empty namespace. A storeItem inside a
                // convention, or the reverse, overwrites the id.
                if ("convention".equals(eventName)) {
                    this.id = parser.getAttributeValue("", "id");
                }

                if ("storeItem".equals(eventName)) {
                    this.id = parser.getAttributeValue("", "id");
                }

                // nextText leaves the parser on the element's end tag, so the next() below moves
                // past it.
                if (eventType == XmlPullParser.START_TAG) {
                    if (eventName.equalsIgnoreCase("name")) {
                        this.name = parser.nextText();
                    } else if (eventName.equalsIgnoreCase("description")) {
                        this.description = parser.nextText();
                    } else if (eventName.equalsIgnoreCase("startDate")) {
                        this.startDate = DateUtil.iso8601WithT_ToDate(parser.nextText());
                    } else if (eventName.equalsIgnoreCase("endDate")) {
                        this.endDate = DateUtil.iso8601WithT_ToDate(parser.nextText());
                    } else if (eventName.equalsIgnoreCase("productIdentifier")) {
                        this.productIdentifier = parser.nextText();
                    } else if (eventName.equalsIgnoreCase("guideVersion")) {
                        // guideVersion and bundleVersion must be integers, and
                        // minAppVersion-android must be a decimal number. Otherwise parsing throws
                        // out of init.
                        this.guideVersion = Integer.parseInt(parser.nextText());
                    }else if (eventName.equalsIgnoreCase("bundleVersion")) {
                        this.bundleVersion = Integer.parseInt(parser.nextText());
                    } else if (eventName.equalsIgnoreCase("minAppVersion-android")) {
                        this.minAppVersion = Double.parseDouble(parser.nextText());
                    } else if (eventName.equalsIgnoreCase("venue")) {
                        // Location is built from the same parser at the venue element, so the loop
                        // continues from wherever that constructor leaves the parser.
                        this.location = new Location(parser);
                    } else if (eventName.equalsIgnoreCase("shortName")) {
                        this.shortName = parser.nextText();
                    } else if (eventName.equalsIgnoreCase("owner_id")) {
                        this.ownerId = parser.nextText();
                    } else if (eventName.equalsIgnoreCase("venue")) {
                        while (eventType != XmlPullParser.END_TAG) {
                            eventType = parser.next();
                        }
                    }
                }
                // The name is re-read after each step. It is null for text events, which only the
                // START_TAG and end checks ever compare.
                eventType = parser.next();
                eventName = parser.getName();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public String getDateString(Context context) {
        // Without a start date there is nothing to show, so the result is null even if an end date
        // exists.
        if (!hasStartDate()) {
            return null;
        }
        // With both dates, the range is formatted with abbreviated month, date and year. With only
        // a start date, the single-date string is used.
        return hasEndDate()
            ? DateUtil.formatDateRange(
                context,
                this.startDate,
                this.endDate,
                (DateUtils.FORMAT_ABBREV_MONTH
                    | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_SHOW_DATE)
            ) : DateUtil.getDateString(this.startDate);
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean hasStartDate() {
        return this.startDate != null;
    }

    public boolean hasEndDate() {
        return this.endDate != null;
    }

    public boolean hasLocation() {
        return this.location != null;
    }

    public String getCoverPath() {
        if (coverPath != null)
            return coverPath;

        return imagePath;
    }

    private static boolean isAtEnd(int eventType, String eventName) {
        // && binds tighter than ||, so END_DOCUMENT always ends the loop. END_TAG ends it only for
        // convention or storeItem, in any letter case: a closing name tag returns false, while a
        // closing storeItem tag returns true.
        return eventType == XmlPullParser.END_DOCUMENT
            || eventType == XmlPullParser.END_TAG
            && (eventName.equalsIgnoreCase("convention") || eventName.equalsIgnoreCase("storeItem"));
    }

}
