/*
 * Stores online account records in their own single-table SQLite database, with each
 * OnlineAccountdetail field in a text column. Every public data method calls open to get a
 * writable handle from the nested helper, runs one insert, update, select or delete, then calls
 * close, so no connection is kept between calls. The helper creates the table the first time the
 * database is opened. When the version number changes, it drops and recreates the table, which
 * loses stored rows. Reads build one object from the last row the cursor yields, or return null
 * when the table is empty.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.OnlineAccountdetail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TableOnlineAccountDetail {

    public static final String TABLE_NAME = "table_online_account_detail";
    /**
     * Autoincrement key that SQLite fills in; no data method reads or writes it, because rows are
     * matched by USER_ID instead.
     */
    public static final String C_ID = "_id";

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_CONTACT = "user_contact";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_ORGANIZATION = "user_organization";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_CITY = "user_city";
    public static final String USER_STATE = "user_state";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_STATUS = "user_status";
    public static final String USER_SECRET_CODE = "user_secret_code";
    public static final String CREATED_DATE = "created_date";

    // Database information
    public static final String DATABASE_NAME = "db_online_account_detail";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file; any change runs
     * onUpgrade, which wipes the table.
     */
    public static final int DATABASE_VERSION = 1;

    // Creating table query
    public static final String TABLE_CREATE = "create table " + TABLE_NAME + " (" +
            C_ID + " integer primary key autoincrement," + USER_ID + " text," + USER_NAME + " text," + USER_CONTACT + " text," + USER_EMAIL + " text," + USER_PASSWORD + " text," +
            USER_ORGANIZATION + " text," + USER_ADDRESS + " text," +
            USER_CITY + " text," + USER_STATE + " text," + USER_COUNTRY + " text," + USER_STATUS + " text," +
            USER_SECRET_CODE + " text," +  CREATED_DATE  + " text" + ")";

    /**
     * Created once per instance; it creates or upgrades the database lazily on the first
     * getWritableDatabase call.
     */
    private DatabaseHelper dbhelper;
    /**
     * Reassigned on every open and closed by close, so close throws NullPointerException if open
     * has never run on this instance.
     */
    private SQLiteDatabase db;

    public TableOnlineAccountDetail(Context context)
    {
        dbhelper = new DatabaseHelper(context);
    }
    /**
     * Returns this so a caller can chain calls, though each data method below opens and closes for
     * itself.
     */
    public TableOnlineAccountDetail open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }
    public void close() {
        db.close();
    }
    /**
     * Returns the new row's _id. Nothing checks for an existing user_id, so inserting the same
     * account twice gives two rows.
     */
    public long insertData(OnlineAccountdetail onlineAccountdetail){
        long result = 0;
        open();

        ContentValues values = new ContentValues();
        values.put(USER_ID, onlineAccountdetail.user_id);
        values.put(USER_NAME, onlineAccountdetail.user_name);
        values.put(USER_CONTACT, onlineAccountdetail.user_contact);
        values.put(USER_EMAIL, onlineAccountdetail.user_email);
        values.put(USER_PASSWORD, onlineAccountdetail.user_password);
        values.put(USER_ORGANIZATION, onlineAccountdetail.user_organization);
        values.put(USER_ADDRESS, onlineAccountdetail.user_address);
        values.put(USER_CITY, onlineAccountdetail.user_city);
        values.put(USER_STATE, onlineAccountdetail.user_state);
        values.put(USER_COUNTRY, onlineAccountdetail.user_country);
        values.put(USER_STATUS, onlineAccountdetail.user_status);
        values.put(USER_SECRET_CODE, onlineAccountdetail.user_secret_code);
        values.put(CREATED_DATE, onlineAccountdetail.created_date);

        // Unlike insert, insertOrThrow throws SQLException on failure instead of returning -1, so
        // close below is skipped when it throws.
        result = db.insertOrThrow(TABLE_NAME, null, values);
        close();
        return result;
    }

    /**
     * Rewrites every column of the rows whose user_id equals the object's user_id, user_id
     * included with the same value. If no row matches, nothing is changed and no row is inserted.
     */
    public void updateData(OnlineAccountdetail onlineAccountdetail)
    {
        open();
        ContentValues values = new ContentValues();

        values.put(USER_ID, onlineAccountdetail.user_id);
        values.put(USER_NAME, onlineAccountdetail.user_name);
        values.put(USER_CONTACT, onlineAccountdetail.user_contact);
        values.put(USER_EMAIL, onlineAccountdetail.user_email);
        values.put(USER_PASSWORD, onlineAccountdetail.user_password);
        values.put(USER_ORGANIZATION, onlineAccountdetail.user_organization);
        values.put(USER_ADDRESS, onlineAccountdetail.user_address);
        values.put(USER_CITY, onlineAccountdetail.user_city);
        values.put(USER_STATE, onlineAccountdetail.user_state);
        values.put(USER_COUNTRY, onlineAccountdetail.user_country);
        values.put(USER_STATUS, onlineAccountdetail.user_status);
        values.put(USER_SECRET_CODE, onlineAccountdetail.user_secret_code);
        values.put(CREATED_DATE, onlineAccountdetail.created_date);

        db.update(TABLE_NAME, values, USER_ID + "=?", new String[]{onlineAccountdetail.user_id});
        close();
    }
    /**
     * Reads all rows with no ORDER BY. Each pass of the loop replaces the previous object, so with
     * rows A then B in cursor order the result is B.
     */
    public OnlineAccountdetail returnData() {
        OnlineAccountdetail onlineAccountdetail = null;
        open();
        Cursor cursor=db.query(TABLE_NAME,new String[]{
                        USER_ID,USER_NAME,USER_CONTACT,USER_EMAIL,USER_PASSWORD,USER_ORGANIZATION,USER_ADDRESS,USER_CITY,USER_STATE,USER_COUNTRY,
                        USER_STATUS,USER_SECRET_CODE,CREATED_DATE},
                null, null, null, null, null);
        if(cursor.moveToFirst()){
            do {
                // Indexes 0 to 12 follow the projection order above, which leaves out C_ID, so the
                // constructor's argument order must match that list exactly.
                onlineAccountdetail = new OnlineAccountdetail(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)
                ,cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),
                        cursor.getString(12));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  onlineAccountdetail;
    }

    /**
     * A null where clause deletes every row but keeps the table and its autoincrement counter.
     */
    public void delete_all(){
        open();
        db.delete(TABLE_NAME, null, null);
        close();
    }


    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            // A failure here is only printed and not rethrown, so the database still opens and
            // later calls find no table.
            try {
                db.execSQL(TABLE_CREATE);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping before onCreate discards all stored accounts on any version change,
            // whatever the old and new numbers are.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
