/*
 * Holds the favourites table and column names for other classes, plus a package-private CREATE
 * statement assembled from those same constants, so the statement and any code using the names
 * stay in step.
 */
package com.ixvavex.CartoonSkins.basedb;

import android.provider.BaseColumns;

public abstract class SQLDemoContract {

    public static abstract class tables {

        public static abstract class FavouritesEntry implements BaseColumns {
            public static final String TABLE_NAME = "Favourites";
            public static final String COLUMN_NAME_IMAGE_INDEX = "imageindex";
        }
    }
    static abstract  class commands{
         private static final String INTEGER_TYPE = " INTEGER";


        static abstract  class FavouritesEntry {


            /**
             * Builds a table keyed by the BaseColumns _ID column stored as TEXT, with one integer
             * imageindex column.
             */
            static final String SQL_CREATE_ENTRIES =
                    "CREATE TABLE " + tables.FavouritesEntry.TABLE_NAME + " (" +
                            tables.FavouritesEntry._ID + " TEXT PRIMARY KEY," +
                            tables.FavouritesEntry.COLUMN_NAME_IMAGE_INDEX + INTEGER_TYPE +
                    " )";

        }

    }

}
