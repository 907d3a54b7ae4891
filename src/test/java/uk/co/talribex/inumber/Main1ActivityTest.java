/*
 * Robolectric tests of Main1Activity. The first builds the screen and checks that the tab host has
 * two tabs and colours the selected tab's title differently from the other. The second registers
 * the fake Contacts provider below, feeds picked-contact results straight into onActivityResult
 * and reads the extras of the started SendMessageActivity intent. Contacts keeps every cursor it
 * returns in a static list, so the test can check afterwards that the activity closed each one.
 */
package uk.co.talribex.inumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class Main1ActivityTest {

    @Test
    public void twoTabsAndOnlyTheCurrentOneLooksSelected() {
        // setupActivity runs the activity through create, start and resume, so the layout is
        // inflated before the tab host is looked up.
        TabHost tabs = Robolectric.setupActivity(Main1Activity.class).findViewById(R.id.supertabs);
        assertEquals(2, tabs.getTabWidget().getTabCount());
        // Selecting tab 1 leaves tab 0 unselected, so the two colour checks cover both states.
        tabs.setCurrentTab(1);
        assertEquals(Color.parseColor("#F69C00"), title(tabs, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#323A45"), title(tabs, 1).getCurrentTextColor());
        assertEquals("Outbox SMS", title(tabs, 1).getText().toString());
    }

    private static TextView title(TabHost tabs, int i) {
        return tabs.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
    }

    @Test
    public void pickedContactOpensSendMessageWithNumberAndName() {
        // Registered before the activity is built, so every query the activity sends to the
        // contacts authority reaches this provider.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        Main1Activity activity = Robolectric.setupActivity(Main1Activity.class);
        // Request code 1 with RESULT_OK and contact 7, which the provider reports as having a
        // number; its phone query returns 07700900123.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("07700900123", next.getStringExtra("Number"));
        assertEquals("Ada Lovelace", next.getStringExtra("UserName"));
        // Contact 8 has no phone number. Each cursor is closed after the pick.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        // Three cursors: the contact row and the phone rows for 7, then only the contact row for
        // 8, because 8 reports no phone number.
        assertEquals(3, Contacts.cursors.size());
        for (Cursor cursor : Contacts.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * The phone book with contact 7 and its number, and contact 8 with none. It keeps each cursor it hands out.
     */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so the test can read it after the activity has used the provider; cursors are
         * kept in the order they were handed out.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Only the exact selection CONTACT_ID + "=7" gets a row; any other selection,
                // including one that passes the id in selectionArgs, gets an empty cursor.
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=7").equals(selection)) {
                    phones.addRow(new Object[]{"07700900123"});
                }
                cursors.add(phones);
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            // Any other URI gets one row: the URI's last segment as id, has-phone "1" only for
            // "7", and the same name every time; for example, .../8 gives 8, 0, Ada Lovelace.
            contacts.addRow(new Object[]{uri.getLastPathSegment(), "7".equals(uri.getLastPathSegment()) ? "1" : "0", "Ada Lovelace"});
            cursors.add(contacts);
            return contacts;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
