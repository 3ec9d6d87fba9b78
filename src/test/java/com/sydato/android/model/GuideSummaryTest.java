/*
 * Checks how GuideSummary is built from four sources: a guide's SQLite bundle database, an XML
 * element on a pull parser, a HomeGuide, and another GuideSummary. fromDatabase writes a small
 * guide.db at the path GuideBundleFactory gives for an id, with a guide row, a venue, options and
 * optionally menu items, then reads it back through the id-and-context constructor. The cases
 * cover field mapping, time zone fallbacks, missing tables or databases, date strings, and what a
 * copy keeps.
 */
package com.sydato.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.persistence.GuideBundleFactory;

import java.io.File;
import java.io.StringReader;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GuideSummaryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private GuideSummary fromDatabase(String id, String timezone, boolean menu) {
        File file = new File(GuideBundleFactory.get(id, context).getFilePath("guide.db"));
        // The bundle directory may not exist yet, and the database file cannot be created without
        // it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE guidebook_guide (id, theme_id, productIdentifier, name, description, image, icon,"
                + " url, rank, guideVersion, bundleVersion, updateDate, startDate, endDate, timezone, shortName,"
                + " owner_id, isPreview, inviteOnly, loginRequired, iconRaw, cover)");
        // Only some columns are filled, so the others are null and exercise the reader's defaults,
        // such as ownerId below.
        db.execSQL("INSERT INTO guidebook_guide (id, name, image, guideVersion, updateDate, timezone, isPreview)"
                + " VALUES (?, 'Expo', 'img.png', 3, '2024-01-02 03:04:05', ?, 1)", new Object[]{id, timezone});
        db.execSQL("CREATE TABLE guidebook_venue (name, address)");
        db.execSQL("INSERT INTO guidebook_venue VALUES ('Hall', '1 Main St')");
        // Leaving the menu table out lets a test check that a missing table gives a null schedule
        // URL rather than a failure.
        if (menu) {
            db.execSQL("CREATE TABLE guidebook_menuitem (name, purpose, url)");
            db.execSQL("INSERT INTO guidebook_menuitem VALUES ('My Schedule', 'schedule', 'http://x/s'),"
                    + " ('Maps', 'maps', 'http://x/m')");
        }
        db.execSQL("CREATE TABLE guidebook_options (key, value)");
        db.execSQL("INSERT INTO guidebook_options VALUES ('sharing', '1'), ('allowPush', 'true'),"
                + " ('THEME-title-logo', ''), ('minAppVersion-android', '2.5')");
        db.close();
        return new GuideSummary(id, context);
    }

    @Test
    public void readsBundleDatabase() {
        GuideSummary g = fromDatabase("g1", "America/New_York", true);
        assertEquals("g1", g.id);
        assertEquals("Expo", g.name);
        assertEquals(Integer.valueOf(3), g.guideVersion);
        assertTrue(g.isPreview);
        assertFalse(g.inviteOnly);
        // owner_id was never inserted, so -1 is what a null owner becomes.
        assertEquals("-1", g.ownerId);
        assertEquals("America/New_York", g.timeZone.getID());
        assertEquals("America/New_York", g.dateTimeZone.getID());
        // updateDate is the stored local time read in the guide's zone; the GMT case below is
        // 18,000,000 ms, five hours, later in the stored clock reading's terms.
        assertEquals(1704182645000L, g.updateDate.getTime());
        // The schedule URL comes from the menu item whose purpose is schedule, with its name added
        // as a URL-encoded title, the space becoming %20.
        assertEquals("http://x/s?title=My%20Schedule", g.gbUrlSchedule);
        assertEquals("Hall", g.location.name);
        assertEquals("1 Main St", g.location.address);
        assertTrue(g.sharing);
        assertFalse(g.allowPush);
        assertTrue(g.hasTheme);
        assertEquals(2.5, g.minAppVersion, 0);
        // No cover value was stored, so the cover path falls back to the image column.
        assertEquals("img.png", g.getCoverPath());
    }

    @Test
    public void zoneFallbacksMissingMenuAndMissingDatabase() {
        GuideSummary empty = fromDatabase("g2", "", false);
        // An empty zone falls back to the default zone for both the Java and Joda types.
        assertEquals(TimeZone.getDefault(), empty.timeZone);
        assertEquals(DateTimeZone.getDefault(), empty.dateTimeZone);
        assertNull(empty.gbUrlSchedule);
        assertTrue(empty.sharing);

        GuideSummary unknown = fromDatabase("g3", "Nowhere/Zone", true);
        // An unknown id gives GMT for java.util.TimeZone, as TimeZone.getTimeZone does, but the
        // default zone for Joda.
        assertEquals("GMT", unknown.timeZone.getID());
        assertEquals(DateTimeZone.getDefault(), unknown.dateTimeZone);
        assertEquals(1704164645000L, unknown.updateDate.getTime());

        // With no database at all for the id, the constructor leaves id null instead of throwing.
        assertNull(new GuideSummary("none", context).id);
    }

    private GuideSummary fromXml(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // next moves from the document start onto the root start tag, where the constructor begins
        // reading.
        parser.next();
        return new GuideSummary(parser);
    }

    @Test
    public void readsXmlAndDateString() throws Exception {
        GuideSummary g = fromXml("<convention id=\"5\"><name>Expo</name><venue><name>Hall</name>"
                + "<address>1 Main St</address></venue><shortName>EX</shortName>"
                + "<startDate>2024-03-05T10:00:00</startDate><endDate>2024-03-07T18:00:00</endDate></convention>");
        assertEquals("5", g.id);
        assertEquals("Expo", g.name);
        assertEquals("Hall", g.location.name);
        assertEquals("1 Main St", g.location.address);
        assertEquals("EX", g.shortName);
        // Start and end in the same month give one range with the year once; \W+ accepts whatever
        // separator and spacing the formatter puts between the days.
        assertTrue(g.getDateString(context).matches("Mar 5\\W+7, 2024"));

        GuideSummary item = fromXml("<storeItem id=\"6\"><startDate>2024-03-05T10:00:00</startDate></storeItem>");
        assertEquals("6", item.id);
        assertEquals("Mar 5, 2024", item.getDateString(context));
        // With no start date there is no date string.
        assertNull(fromXml("<storeItem id=\"7\"/>").getDateString(context));
    }

    @Test
    public void homeGuideAndCopy() {
        GuideSummary g = new GuideSummary(new HomeGuide(12, "Expo", "com.x.expo", "<p>Hi</p>"));
        assertEquals("12", g.id);
        assertEquals("<p>Hi</p>", g.description);
        g.coverPath = "cover.png";
        assertEquals("cover.png", g.getCoverPath());
        GuideSummary copy = new GuideSummary(g);
        assertEquals("12", copy.id);
        assertEquals("com.x.expo", copy.productIdentifier);
        // The copy keeps the id and product identifier but not the description.
        assertNull(copy.description);
    }

}
