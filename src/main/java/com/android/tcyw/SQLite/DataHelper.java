/*
 * Creates and versions the local SQLite database that stores saved user accounts in a single users
 * table.
 */
package com.android.tcyw.SQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHelper extends SQLiteOpenHelper{
    public static final String TABLE = "users";
    public static final String TABLE_COLUMN_UNAME = "username";
    public static final String TABLE_COLUMN_PNAME = "password";
    public static final String TABLE_COLUMN_MOBILE = "mobile";
    public static final String TABLE_COLUMN_SESSIONID = "sessionid";
    public static final String TABLE_COLUMN_LOGIN_FLAG = "login_flag";

    public static final String DATABASE = "datas";
    /**
     * Raising this number makes the framework call onUpgrade on existing installs, which wipes the
     * table.
     */
    public static final int DATABASE_VERSION = 5;
        /**
         * DataHelper构造函数
         * @param content
         */
        public DataHelper(Context content) {
            super(content, DATABASE, null, DATABASE_VERSION);
        }

        /**
         * 创建 建表
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the integer primary key. Session id and login flag are INTEGER columns, and
            // username, password and mobile are TEXT. Username has no unique constraint.
            String newTableQueryString= "create table "+TABLE+"( "
                    +"_id INTEGER primary key, "
                    +TABLE_COLUMN_UNAME+" TEXT ,"
                    +TABLE_COLUMN_PNAME+" TEXT ,"
                    +TABLE_COLUMN_MOBILE+" TEXT ,"
                    +TABLE_COLUMN_SESSIONID+" INTEGER ,"
                    +TABLE_COLUMN_LOGIN_FLAG+" INTEGER"
                    +");";
            db.execSQL(newTableQueryString);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with all saved rows and recreates it empty. No
            // data is migrated.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
