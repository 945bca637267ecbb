/*
 * Reads and writes saved user accounts in the users table that DataHelper creates, matching rows
 * by username or mobile. Every method opens the database from the helper, runs one query, insert,
 * update or delete, and closes it again, so no connection is held between calls. Lookups map
 * cursor rows into User objects. Inserts first check for a row with the same username, so addUser
 * alone never creates two rows for one name. Only the add and update methods are synchronized, and
 * that lock belongs to each manager instance.
 */
package com.android.tcyw.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tcyw.entity.User;
import com.android.tcyw.utils.CXLog;

import java.util.ArrayList;
import java.util.List;

public class SQLUserManager {
    private DataHelper datahelper;
    /**
     * Kept so that addUser can build a second manager for its duplicate check.
     */
    private Context ctx;

    public SQLUserManager(Context context) {
        this.ctx = context;
        datahelper = new DataHelper(context);
    }

    public List<User> queryUsers() {
        List<User> ulist = new ArrayList<User>();
        int index;
        SQLiteDatabase db = datahelper.getReadableDatabase();
        // All columns are selected, so the distinct flag never merges rows, because each row
        // carries its own _id primary key.
        Cursor cursor = db.query(true, DataHelper.TABLE, null, null, null, null,
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                User user = new User();

                // Only name, password and mobile are read here. The session id and login flag of
                // each returned User keep whatever the User constructor sets.
                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
                user.setUsername(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
                user.setPassword(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
                user.setMobilenb(cursor.getString(index));

                ulist.add(user);
            }
        }
        cursor.close();
        db.close();
        return ulist;
    }

    /**
     * Matches rows whose username equals user.getUsername(). Each row's fields are written back
     * into the passed User rather than into new objects. The list therefore holds that same
     * instance once per match, and the argument ends up with the last row's values.
     */
    public List<User> getUsers(User user) {
        int index;
        List<User> ulist = new ArrayList<User>();
        SQLiteDatabase db = datahelper.getReadableDatabase();
        Cursor cursor = db.query(DataHelper.TABLE, null,
                DataHelper.TABLE_COLUMN_UNAME + " = ?",
                new String[] { user.getUsername() }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
                user.setUsername(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
                user.setPassword(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
                user.setMobilenb(cursor.getString(index));

                ulist.add(user);
            }
        }
        cursor.close();
        db.close();
        return ulist;
    }

    /**
     * Inserts the user only if no row with that username exists. Otherwise nothing is written and
     * no error is reported. For example, adding name a twice leaves one row for a, holding the
     * first call's password and mobile.
     */
    public synchronized void addUser(User u) {
        SQLiteDatabase db = datahelper.getWritableDatabase();
        // The duplicate check runs through a fresh manager, which opens and closes its own
        // database handle before the insert below.
        List<User> list = new SQLUserManager(ctx).getUsers(u);
        if (list.size() <= 0) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_COLUMN_UNAME, u.getUsername());
            values.put(DataHelper.TABLE_COLUMN_PNAME, u.getPassword());
            values.put(DataHelper.TABLE_COLUMN_MOBILE, u.getMobilenb());
            values.put(DataHelper.TABLE_COLUMN_SESSIONID, u.getSessionid());
            values.put(DataHelper.TABLE_COLUMN_LOGIN_FLAG, u.getLogin_flag());
            db.insert(DataHelper.TABLE, null, values);
        }
        db.close();
    }

    /**
     * Follows the same insert-if-absent rule as addUser(User), with the values passed separately.
     * The lookup uses getUsers(String).
     */
    public synchronized void addUser(String user, String pwd, String mob,
                                     int session_id, int login_flag) {
        SQLiteDatabase db = datahelper.getWritableDatabase();
        List<User> list = new SQLUserManager(ctx).getUsers(user);
        if (list.size() <= 0) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_COLUMN_UNAME, user);
            values.put(DataHelper.TABLE_COLUMN_PNAME, pwd);
            values.put(DataHelper.TABLE_COLUMN_MOBILE, mob);
            values.put(DataHelper.TABLE_COLUMN_SESSIONID, session_id);
            values.put(DataHelper.TABLE_COLUMN_LOGIN_FLAG, login_flag);
            db.insert(DataHelper.TABLE, null, values);
        }
        db.close();
    }

    /**
     * Deletes every row with this username. A name with no row deletes nothing.
     */
    public void removeUser(User user) {
        SQLiteDatabase db = datahelper.getWritableDatabase();
        db.delete(DataHelper.TABLE, DataHelper.TABLE_COLUMN_UNAME + " = ?",
                new String[] { user.getUsername() });
        db.close();
    }

    public void removeUser(String user) {
        SQLiteDatabase db = datahelper.getWritableDatabase();
        db.delete(DataHelper.TABLE, DataHelper.TABLE_COLUMN_UNAME + " = ?",
                new String[] { user });
        db.close();
    }

    /**
     * Removes all rows with this mobile number. Mobile is not unique, so this can remove several
     * usernames.
     */
    public void removeUserByMobile(String mobile) {
        SQLiteDatabase db = datahelper.getWritableDatabase();
        db.delete(DataHelper.TABLE, DataHelper.TABLE_COLUMN_MOBILE + " = ?",
                new String[] { mobile });
        db.close();
    }

    /**
     * Overwrites password and mobile on every row matching the username. Session id and login flag
     * stay unchanged, and an unknown username updates no rows.
     */
    public synchronized void updateUser(User user) {
        SQLiteDatabase db = datahelper.getWritableDatabase();
        CXLog.i("更新的手机为:" + user.getMobilenb());
        ContentValues values = new ContentValues();
        values.put(DataHelper.TABLE_COLUMN_PNAME, user.getPassword());
        values.put(DataHelper.TABLE_COLUMN_MOBILE, user.getMobilenb());
        db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
                + " = ?", new String[] { user.getUsername() });
        db.close();
    }

    /**
     * Changes only the password column. The User supplies just the username used to pick rows.
     */
    public synchronized void updateUser(User user, String pwd) {
        SQLiteDatabase db = datahelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DataHelper.TABLE_COLUMN_PNAME, pwd);
        db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
                + " = ?", new String[] { user.getUsername() });
        db.close();
    }

    /**
     * Writes both values as given, so a null pwd or mob stores NULL in that column.
     */
    public synchronized void updateUser(User user, String pwd, String mob) {
        SQLiteDatabase db = datahelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DataHelper.TABLE_COLUMN_PNAME, pwd);
        values.put(DataHelper.TABLE_COLUMN_MOBILE, mob);
        db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
                + " = ?", new String[] { user.getUsername() });
        db.close();
    }

    /**
     * Updates only the mobile of rows whose username equals user.
     */
    public synchronized void updateUserMob(String user, String mob) {
        SQLiteDatabase db = datahelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DataHelper.TABLE_COLUMN_MOBILE, mob);
        db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
                + " = ?", new String[] { user });
        db.close();
    }

    /**
     * Returns a new User for each matching row, filled with all five stored fields. Unlike
     * queryUsers, this sets session id and login flag. An empty list means the name is not saved.
     */
    public List<User> getUsers(String username) {
        List<User> ulist = new ArrayList<User>();
        SQLiteDatabase db = datahelper.getReadableDatabase();
        Cursor cursor = db.query(DataHelper.TABLE, null,
                DataHelper.TABLE_COLUMN_UNAME + " = ?",
                new String[] { username }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int index;

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
                User user = new User();
                user.setUsername(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
                user.setPassword(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
                user.setMobilenb(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_SESSIONID);
                user.setSessionid(cursor.getInt(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_LOGIN_FLAG);
                user.setLogin_flag(cursor.getInt(index));

                ulist.add(user);
            }
        }
        cursor.close();
        db.close();
        return ulist;
    }

    /**
     * Uses the same mapping as getUsers(String) but matches on mobile, so one number can return
     * several users.
     */
    public List<User> getUsersByMobile(String mobile) {
        List<User> ulist = new ArrayList<User>();
        SQLiteDatabase db = datahelper.getReadableDatabase();
        Cursor cursor = db.query(DataHelper.TABLE, null,
                DataHelper.TABLE_COLUMN_MOBILE + " = ?",
                new String[] { mobile }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int index;

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
                User user = new User();
                user.setUsername(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
                user.setPassword(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
                user.setMobilenb(cursor.getString(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_SESSIONID);
                user.setSessionid(cursor.getInt(index));

                index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_LOGIN_FLAG);
                user.setLogin_flag(cursor.getInt(index));

                ulist.add(user);
            }
        }
        cursor.close();
        db.close();
        return ulist;
    }
}
