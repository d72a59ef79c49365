/*
 * Keeps at most one member row in a SQLite table. Both insert methods build ContentValues and pass
 * them to replace, which removes any existing row and inserts the new one in a single transaction.
 * getMemberData reads the first row back into a WebMemberData, and clearMemberData empties the
 * table. Columns that an insert leaves unset, such as the social-only ones in insertUdnUser, are
 * stored as NULL and read back as null.
 */
package com.galmebex.tools.snslogin.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galmebex.tools.snslogin.member.WebMemberData;

/**
 * The logged-in web member, one row: each login replaces it, logout clears it.
 */
public class WebMemberDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "web_member.db";
    private static final String TABLE = "web_member";

    public WebMemberDBHelper(Context context) {
        // Database version 1. Raising this number runs onUpgrade, which throws away the stored
        // member.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is plain TEXT with no key or constraint. The single-row rule comes from
        // replace, not from the schema.
        db.execSQL("CREATE TABLE " + TABLE + " (account TEXT, token_for_business TEXT, udn_member TEXT,"
                + " binding_member TEXT, link TEXT, cookies TEXT, um2 TEXT, active_service TEXT, avatar TEXT,"
                + " email TEXT, name TEXT, status TEXT, message TEXT, login_from TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table instead of migrating it, so the member has to log in
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** A social login's member; tokenBusiness is stored as "token:provider". */
    public void insertFacebookUser(String account, String tokenBusiness, String udnMember, String bindingMember,
                                   String link, String cookies, String um2, String activeService, String avatar,
                                   String email, String name, String status, String message, String from) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("token_for_business", tokenBusiness);
        values.put("udn_member", udnMember);
        values.put("binding_member", bindingMember);
        values.put("link", link);
        values.put("cookies", cookies);
        values.put("um2", um2);
        values.put("active_service", activeService);
        values.put("avatar", avatar);
        values.put("email", email);
        values.put("name", name);
        values.put("status", status);
        values.put("message", message);
        values.put("login_from", from);
        replace(values);
    }

    /** A native (udn) login's member. */
    public void insertUdnUser(String account, String email, String activeService, String cookies, String um2,
                              String status, String message, String from) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("email", email);
        values.put("active_service", activeService);
        values.put("cookies", cookies);
        values.put("um2", um2);
        values.put("status", status);
        values.put("message", message);
        values.put("login_from", from);
        replace(values);
    }

    /**
     * Deleting and inserting inside one transaction makes them commit together. If an exception
     * escapes before setTransactionSuccessful, endTransaction rolls both back and the old row
     * stays. A failed insert returns -1 without throwing, so the delete still commits and the
     * table is left empty.
     */
    private void replace(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored member, or null when nobody is logged in. */
    public WebMemberData getMemberData() {
        // Null arguments select every column of every row, but only the first row is read.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            WebMemberData data = new WebMemberData(text(cursor, "status"), text(cursor, "message"),
                    text(cursor, "account"), text(cursor, "um2"), text(cursor, "udn_member"), text(cursor, "cookies"),
                    text(cursor, "email"), text(cursor, "binding_member"), text(cursor, "active_service"),
                    text(cursor, "token_for_business"), text(cursor, "avatar"), text(cursor, "name"));
            // login_from is matched against the enum constant names. A null or unknown value, say
            // "X", matches none, so data keeps its default from.
            String from = text(cursor, "login_from");
            for (WebMemberData.WebMemberFrom value : WebMemberData.WebMemberFrom.values()) {
                if (value.name().equals(from)) {
                    data.setFrom(value);
                }
            }
            return data;
        }
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public void clearMemberData() {
        // Runs without a transaction. Afterwards getMemberData returns null until the next insert.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
