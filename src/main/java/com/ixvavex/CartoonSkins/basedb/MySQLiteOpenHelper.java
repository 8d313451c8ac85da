/*
 * Opens a version 1 SQLite database and builds the favourites table from the contract's create
 * statement when the database is first created.
 */
package com.ixvavex.CartoonSkins.basedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Demo.db";

    public MySQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so existing databases keep the
        // schema they were built with.
        db.execSQL(SQLDemoContract.commands.FavouritesEntry.SQL_CREATE_ENTRIES);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
