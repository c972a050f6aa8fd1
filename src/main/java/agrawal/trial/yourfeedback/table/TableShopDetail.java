/*
 * Holds shop and owner details, such as name, tag line, contact, address and thank-you message,
 * plus an action_status flag, in a SQLite database of their own. Every public method opens a
 * writable handle from the nested helper, runs a single statement or query and closes the handle
 * again. Rows are keyed for updates by owner_id, while the autoincrement _id is never used.
 * returnData yields one ShopDetail built from the last row read, or null.
 * select_where_action_status returns every row with the given status.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.ShopDetail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class TableShopDetail {
    //  columns
    public static final String TABLE_NAME = "table_owner_detail";

    /**
     * Autoincrement key filled in by SQLite; none of the methods read it.
     */
    public static final String ROW_ID = "_id";
    public static final String OWNER_ID = "owner_id";
    public static final String SHOP_NAME = "shop_name";
    public static final String SHOP_TAG_LINE = "shop_tag_line";
    public static final String OWNER_NAME = "owner_name";
    public static final String OWNER_CONTACT = "owner_contact";
    public static final String OWNER_ADDRESS = "owner_address";
    public static final String OWNER_THANKYOU_MESSAGE = "owner_thankyou_message";
    public static final String ACTION_STATUS = "action_status";

    // Database information
    public static final String DATABASE_NAME = "db_owner_detail";
    /**
     * Changing this number makes onUpgrade drop the table and its rows on the next open.
     */
    public static final int DATABASE_VERSION = 1;

    // Creating table query
    public static final String TABLE_CREATE = "create table " + TABLE_NAME + " (" +
            ROW_ID + " integer primary key autoincrement,"+ OWNER_ID + " text," + SHOP_NAME + " text,"
            + SHOP_TAG_LINE+  " text," + OWNER_NAME + " text," + OWNER_CONTACT + " text," + OWNER_ADDRESS + " text,"
            + OWNER_THANKYOU_MESSAGE  +  " text," + ACTION_STATUS +  " text" + ")";

    private DatabaseHelper dbhelper;
    /**
     * Assigned only in open; close uses it without a null check, so open must come first.
     */
    private SQLiteDatabase db;

    public TableShopDetail(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Sets action_status to "1" on every row, because the where clause passed is the always-true
     * string "1".
     */
    public void updateActionStatus()
    {
        open();
        ContentValues values = new ContentValues();
        values.put(ACTION_STATUS, "1");
        db.update(TABLE_NAME,values,1+"",null);
        close();
    }


    public TableShopDetail open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(ShopDetail shopDetail) {
        open();
        ContentValues values = new ContentValues();

        values.put(OWNER_ID, shopDetail.owner_id);
        values.put(SHOP_NAME, shopDetail.shop_name);
        values.put(SHOP_TAG_LINE, shopDetail.shop_tag_line);
        values.put(OWNER_NAME, shopDetail.owner_name);
        values.put(OWNER_CONTACT, shopDetail.owner_contact);
        values.put(OWNER_ADDRESS, shopDetail.owner_address);
        values.put(OWNER_THANKYOU_MESSAGE, shopDetail.owner_thankyou_message);
        values.put(ACTION_STATUS, shopDetail.action_status);

        // No uniqueness check on owner_id, so repeated inserts store several rows for one owner.
        // On failure SQLException is thrown and close is skipped.
        db.insertOrThrow(TABLE_NAME, null, values);
        close();
    }


    /**
     * Updates all columns of the rows whose owner_id matches. With no match, nothing is written;
     * the method neither inserts nor reports the count.
     */
    public void updateData(ShopDetail shopDetail) {
        open();
        ContentValues values = new ContentValues();

        values.put(OWNER_ID, shopDetail.owner_id);
        values.put(SHOP_NAME, shopDetail.shop_name);
        values.put(SHOP_TAG_LINE, shopDetail.shop_tag_line);
        values.put(OWNER_NAME, shopDetail.owner_name);
        values.put(OWNER_CONTACT, shopDetail.owner_contact);
        values.put(OWNER_ADDRESS, shopDetail.owner_address);
        values.put(OWNER_THANKYOU_MESSAGE, shopDetail.owner_thankyou_message);
        values.put(ACTION_STATUS, shopDetail.action_status);

        db.update(TABLE_NAME, values, OWNER_ID + "=?", new String[]{shopDetail.owner_id});
        close();
    }

    /**
     * With no ORDER BY, each row replaces the last, so the result is whichever row the cursor
     * returns last. An empty table gives null.
     */
    public ShopDetail returnData() {
        ShopDetail shopDetail = null;
        open();
           Cursor cursor=db.query(TABLE_NAME,new String[]{OWNER_ID, SHOP_NAME, SHOP_TAG_LINE,OWNER_NAME,
                            OWNER_CONTACT,OWNER_ADDRESS,OWNER_THANKYOU_MESSAGE,ACTION_STATUS},
                null, null, null, null, null);
        if(cursor.moveToFirst()){
            do {
                // Column indexes 0 to 7 follow the projection list order, so the ShopDetail
                // constructor must take its arguments in that same order.
                shopDetail = new ShopDetail(cursor.getString(0),cursor.getString(1),cursor.getString(2),
                        cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),
                        cursor.getString(7));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  shopDetail;
    }

    /**
     * Returns an empty list, not null, when no row has the given status. For example, after
     * updateActionStatus, "1" matches every row.
     */
    public List<ShopDetail> select_where_action_status(String action_status)
    {
        List<ShopDetail> shopDetails = new ArrayList<>();
        open();
        Cursor cursor=db.query(TABLE_NAME,new String[]{OWNER_ID, SHOP_NAME, SHOP_TAG_LINE,OWNER_NAME,
                        OWNER_CONTACT,OWNER_ADDRESS,OWNER_THANKYOU_MESSAGE,ACTION_STATUS},
                ACTION_STATUS + " = ?", new String[]{action_status}, null, null, null);
        if(cursor.moveToFirst()){
            do {
                shopDetails.add(new ShopDetail(cursor.getString(0),cursor.getString(1),cursor.getString(2),
                        cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),
                        cursor.getString(7)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  shopDetails;
    }

    /**
     * Deletes every row; the table remains for later inserts.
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
            try {
                // Exceptions are printed and swallowed, so a failed create is not reported to the
                // caller of getWritableDatabase.
                db.execSQL(TABLE_CREATE);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping first is what makes re-running onCreate succeed, since create table would
            // fail while the old table exists.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
