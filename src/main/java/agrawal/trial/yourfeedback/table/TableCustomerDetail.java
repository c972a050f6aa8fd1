/*
 * Stores customer feedback records in their own SQLite database file and reads them back as
 * CustomerDetail objects. Each data method except returncount and deleteRow calls open() to get a
 * writable connection from the nested helper, runs one insert, update, delete or query, and then
 * calls close(), so the shared db field is only open during such a call. Reads fetch the nine
 * columns in a fixed projection order and pass them by index to the CustomerDetail constructor, so
 * that order and the constructor's argument order must stay in step. The action_status column is
 * set per row on insert, set to "1" on every row by updateActionStatus, and used as a filter by
 * select_where_action_status.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.CustomerDetail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TableCustomerDetail {
    /**
     * Log tag used only by returncount when it logs its SQL.
     */
    private static final String TAG = TableCustomerDetail.class.getSimpleName();

    // BD_new
    public static final String TABLE_NAME = "table_customer_detail_new";
    public static final String DATABASE_NAME = "db_customer_detail_new";
    /**
     * The helper compares this with the version stored in the file; raising it runs onUpgrade,
     * which drops the table and so discards every existing row.
     */
    public static final int DATABASE_VERSION = 2;

    //BD_new columns
    public static final String ROW_ID = "_id";
    /**
     * Customer id supplied by the caller and stored as text; updateData, returnName and deleteRow
     * match on it, not on the autoincrement _id.
     */
    public static final String C_ID = "c_id";
    public static final String C_NAME = "c_name";
    public static final String C_MAIL = "c_mail";
    public static final String C_CONTACT = "c_contact";
    public static final String RECOMMEND = "recommend";
    public static final String STAR = "star";
    public static final String COMMENT = "comment";
    public static final String TIME_STAMP = "time_stamp";
    public static final String ACTION_STATUS = "action_status";

    /**
     * Set by open() and closed by close(); because each data method reopens and closes it, it is
     * closed between calls.
     */
    private SQLiteDatabase db;

    /**
     * Built once in the constructor and reused by every open() of this instance.
     */
    private DatabaseHelper dbhelper;

    public TableCustomerDetail(Context context) {
        this.dbhelper = new DatabaseHelper(context);
    }

    public TableCustomerDetail open() {
        // The first call on a new file creates the table through onCreate; a lower stored version
        // triggers onUpgrade first.
        this.db = this.dbhelper.getWritableDatabase();
        return this;
    }

    public void close(){
        // Before any open() the field is still null, so calling this first throws
        // NullPointerException.
        this.db.close();
    }

    /**Inserts data to the db_new*/
    public long insertData(CustomerDetail customerDetail){
        // Every model field is copied, including c_id and action_status; _id is left out so SQLite
        // assigns it, and that new _id is the returned value.
        open();
        ContentValues values = new ContentValues();
        values.put(TableCustomerDetail.C_ID,customerDetail.c_id);
        values.put(TableCustomerDetail.C_NAME,customerDetail.c_name);
        values.put(TableCustomerDetail.C_MAIL,customerDetail.c_mail);
        values.put(TableCustomerDetail.C_CONTACT,customerDetail.c_contact);
        values.put(TableCustomerDetail.RECOMMEND,customerDetail.recommend);
        values.put(TableCustomerDetail.STAR,customerDetail.star);
        values.put(TableCustomerDetail.COMMENT,customerDetail.comment);
        values.put(TableCustomerDetail.TIME_STAMP,customerDetail.time_stamp);
        values.put(TableCustomerDetail.ACTION_STATUS,customerDetail.action_status);
        long id;
        // insertOrThrow raises SQLException on failure instead of returning -1.
        id =  db.insertOrThrow(TableCustomerDetail.TABLE_NAME,null,values);
        close();
        return id;
    }

    /**Update data when new feedback is given*/
    public void updateData(String c_id,String recommed_new,String star_new,String comment_new){
        open();
        ContentValues values = new ContentValues();
        values.put(TableCustomerDetail.RECOMMEND,recommed_new);
        values.put(TableCustomerDetail.STAR,star_new);
        values.put(TableCustomerDetail.COMMENT,comment_new);
        // Only recommend, star and comment change; name, contact, time_stamp and action_status
        // keep their values. Every row whose c_id equals the argument is updated, so rows sharing
        // a c_id all get the same new feedback.
        db.update(TABLE_NAME, values, TableCustomerDetail.C_ID + "=?",new String[]{c_id});
        close();
    }

    //update action_status for back sync
    public void updateActionStatus(){
        open();
        ContentValues values = new ContentValues();
        values.put(TableCustomerDetail.ACTION_STATUS,"1");
        // The where clause "1" is true for every row, so the whole table gets action_status "1".
        db.update(TABLE_NAME, values, "1", null);
        close();
    }

    /**Return the whole data*/
    public List<CustomerDetail> returnData(){
        List<CustomerDetail> customerDetailList = new ArrayList<CustomerDetail>();
        open();
        // The projection fixes the indexes read below: 0 is c_id, 1 c_name, and so on up to 8 for
        // action_status.
        Cursor cursor = db.query(
                TABLE_NAME, new String[] {TableCustomerDetail.C_ID, TableCustomerDetail.C_NAME,TableCustomerDetail.C_MAIL,TableCustomerDetail.C_CONTACT,TableCustomerDetail.RECOMMEND,
                TableCustomerDetail.STAR,TableCustomerDetail.COMMENT,TableCustomerDetail.TIME_STAMP, TableCustomerDetail.ACTION_STATUS },
                null, null, null, null, null);
        // On an empty table moveToFirst returns false, the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                CustomerDetail customerDetail = new CustomerDetail(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }


    /**Return the whole data*/
    public List<CustomerDetail> returnDataForMain() {
        List<CustomerDetail> customerDetailList = new ArrayList<CustomerDetail>();
        open();
        // Same projection and no filter as returnData, so both methods return the same rows.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableCustomerDetail.C_ID, TableCustomerDetail.C_NAME, TableCustomerDetail.C_MAIL, TableCustomerDetail.C_CONTACT, TableCustomerDetail.RECOMMEND,
                        TableCustomerDetail.STAR, TableCustomerDetail.COMMENT, TableCustomerDetail.TIME_STAMP, TableCustomerDetail.ACTION_STATUS},
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CustomerDetail customerDetail = new CustomerDetail(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }



    /** retrieve data whose time_stamp starts with the given value */
    public List<CustomerDetail> returnDatatimestamp(String date) {
        List<CustomerDetail> customerDetailList = new ArrayList<CustomerDetail>();
        open();
        // LIKE with the argument plus "%" is a prefix match: "ab" matches stamps "ab" and "abc"
        // but not "xab". A % or _ inside the argument also acts as a wildcard, and SQLite's LIKE
        // ignores case for ASCII letters.
        Cursor cursor = db.query(TABLE_NAME, new String[]{TableCustomerDetail.C_ID,TableCustomerDetail.C_NAME, TableCustomerDetail.C_MAIL,TableCustomerDetail.C_CONTACT,TableCustomerDetail.RECOMMEND,
                        TableCustomerDetail.STAR, TableCustomerDetail.COMMENT, TableCustomerDetail.TIME_STAMP, TableCustomerDetail.ACTION_STATUS},
                TableCustomerDetail.TIME_STAMP + " LIKE ?", new String[]{date + "%"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CustomerDetail customerDetail = new CustomerDetail(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }

    /**Retrive data from the table having action_status.*/
    public List<CustomerDetail> select_where_action_status(String action_status) {
        List<CustomerDetail> customerDetailList = new ArrayList<CustomerDetail>();
        open();
        // Exact match with =; rows whose action_status is NULL never satisfy it.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableCustomerDetail.C_ID, TableCustomerDetail.C_NAME, TableCustomerDetail.C_MAIL, TableCustomerDetail.C_CONTACT, TableCustomerDetail.RECOMMEND,
                        TableCustomerDetail.STAR, TableCustomerDetail.COMMENT, TableCustomerDetail.TIME_STAMP, TableCustomerDetail.ACTION_STATUS},
                TableCustomerDetail.ACTION_STATUS+" = ?", new String[]{action_status}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CustomerDetail customerDetail = new CustomerDetail(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }

    /** Returns the customer with the given c_id, or null if there is none */
    public CustomerDetail returnName(String c_id) {
        CustomerDetail customer_detail = null;
        open();

        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableCustomerDetail.C_ID, TableCustomerDetail.C_NAME, TableCustomerDetail.C_MAIL,TableCustomerDetail.C_CONTACT,TableCustomerDetail.RECOMMEND,
                TableCustomerDetail.STAR,TableCustomerDetail.COMMENT,TableCustomerDetail.TIME_STAMP, TableCustomerDetail.ACTION_STATUS },
                TableCustomerDetail.C_ID + " = ?", new String[]{c_id}, null, null, null);
        // If several rows share the c_id, each pass overwrites customer_detail, so the last row
        // the cursor yields is returned; with no match it stays null.
        if (cursor.moveToFirst()) {
            do {
                customer_detail = new CustomerDetail(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customer_detail;
    }

    /**Returns the count according to the time_stamp*/
    public Cursor returncount() {

        // strftime reduces each time_stamp to its calendar day, so there is one result row per day
        // holding the count of non-null c_id values and a time_stamp taken from one row in that
        // group. Stamps strftime cannot parse give NULL and all fall into a single group. Groups
        // come out newest time_stamp first.
        String q = "SELECT COUNT (c_id),time_stamp FROM table_customer_detail_new group by strftime('%Y-%m-%d',time_stamp) order by "
                + TableCustomerDetail.TIME_STAMP + " DESC";
        Log.d(TAG, "returncount: q "+q);
        // This method does not call open(), so db must already be open; the returned Cursor stays
        // open and the caller has to close it.
        return db.rawQuery(q, null);
    }

    public boolean deleteRow(Integer rowId) {
        // Also relies on db already being open. rowId is joined into the SQL text, so null yields
        // "c_id=null", which matches nothing and returns false; true means at least one row was
        // deleted.
        return db.delete(TableCustomerDetail.TABLE_NAME, TableCustomerDetail.C_ID + "=" + rowId, null) > 0;
    }

    public void delete_all(){
        open();
        // A null where clause removes every row; the table itself remains.
        db.delete(TABLE_NAME, null, null);
        close();
    }

    /**
     * Each TableCustomerDetail builds its own helper, but all of them open the same database file
     * named by DATABASE_NAME.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, TableCustomerDetail.DATABASE_NAME, null, TableCustomerDetail.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try{
                // An exception from the CREATE statement is printed and not rethrown.
                db.execSQL(TableCustomerDetail.TABLE_CREATE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the table and rebuilds it from TABLE_CREATE, whatever oldVersion is, so no
            // rows survive an upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TableCustomerDetail.TABLE_NAME);
            onCreate(db);
        }

    }

    /**
     * _id is the autoincrement key; every other column is plain text without NOT NULL, so inserts
     * accept null in any field.
     */
    public static final String TABLE_CREATE =
                "create table "+TABLE_NAME+" ("+ROW_ID+" integer primary key autoincrement,"+C_ID+" text,"+
                C_NAME+" text," +C_MAIL+" text,"+C_CONTACT+" text,"+
                RECOMMEND+" text,"+STAR+" text,"+
                COMMENT+" text,"+TIME_STAMP+" text,"+ACTION_STATUS+" text"+")";

}
