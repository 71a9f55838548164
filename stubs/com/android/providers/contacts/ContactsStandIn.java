// Stand-in for the device's contacts provider (authority "com.android.contacts"): contacts and their data rows in SQLite.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Answers queries on Contacts.CONTENT_URI, Data.CONTENT_URI and
 * Phone.CONTENT_URI with the columns _id, display_name, has_phone_number (computed from the phone
 * rows), and for data rows contact_id, mimetype, data1, data2, data3. Insert on contacts takes
 * display_name; insert on data takes contact_id (or raw_contact_id), mimetype, data1..3; insert on
 * phones sets the phone mimetype itself.
 */
public class ContactsStandIn extends ContentProvider {

    static final int CONTACTS = 1, DATA = 2, PHONES = 3;
    static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
                db.execSQL("CREATE TABLE data_row (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
                db.execSQL("CREATE VIEW contacts AS SELECT _id, display_name, EXISTS (SELECT 1 FROM data_row d"
                        + " WHERE d.contact_id = contact._id AND d.mimetype = '" + Phone.CONTENT_ITEM_TYPE
                        + "') AS has_phone_number FROM contact");
                db.execSQL("CREATE VIEW data AS SELECT d._id AS _id, d.contact_id AS contact_id, d.mimetype AS mimetype,"
                        + " d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, c.display_name AS display_name,"
                        + " c.has_phone_number AS has_phone_number FROM data_row d JOIN contacts c ON c._id = d.contact_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = "contacts";
        switch (MATCHER.match(uri)) {
            case PHONES:
                selection = selection == null ? "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'"
                        : "(" + selection + ") AND mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'";
                // fall through
            case DATA:
                table = "data";
                break;
            case CONTACTS:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = helper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String table = "data_row";
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                table = "contact";
                break;
            case PHONES:
                row.put("mimetype", Phone.CONTENT_ITEM_TYPE);
                // fall through
            case DATA:
                if (row.containsKey("raw_contact_id")) {
                    row.put("contact_id", row.getAsLong("raw_contact_id"));
                    row.remove("raw_contact_id");
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = helper.getWritableDatabase().insertOrThrow(table, null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
            case PHONES: return Phone.CONTENT_TYPE;
            default: return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }
}
