/*
 * Keeps customer feedback in a separate SQLite database file, with the same open-per-call pattern
 * as the newer table: each data method opens a writable connection through the nested helper, runs
 * one statement and closes it. Here the key is the autoincrement _id, which the C_ID constant
 * names, so updateData, returnName and deleteRow take that generated id rather than a
 * caller-chosen one. Reads pass the eight columns to the CustomerDetailOld constructor in
 * projection order, _id first.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.CustomerDetailOld;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Table for storing customer details. CREATE TABLE table_customer_detail (_id integer primary key autoincrement,
 * c_name text not null, c_mail text ,c_contact text ,recommend text ,star text ,comment text ,time_stamp text not null);
 */
public class TableCustomerDetailOld {

    public static final String TABLE_NAME = "table_customer_detail";
    public static final String DATABASE_NAME = "db_customer_detail";
    /**
     * A stored version below this value runs onUpgrade, which drops the table and loses all rows.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Names the autoincrement primary key column, so "customer id" in this class means the
     * generated row key.
     */
    public static final String C_ID = "_id";
    public static final String C_NAME = "c_name";
    public static final String C_MAIL = "c_mail";
    public static final String C_CONTACT = "c_contact";
    public static final String RECOMMEND = "recommend";
    public static final String STAR = "star";
    public static final String COMMENT = "comment";
    public static final String TIME_STAMP = "time_stamp";

    /**
     * Open only between open() and close(); each data method does both itself.
     */
    private SQLiteDatabase db;

    /**
     * Created in the constructor and reused for each open().
     */
    private DatabaseHelper dbhelper;

    public TableCustomerDetailOld(Context context){
        this.dbhelper = new DatabaseHelper(context);
    }

    public TableCustomerDetailOld open(){
        // Returns this so a call can be chained; the table is created through onCreate the first
        // time the file is opened.
        this.db = this.dbhelper.getWritableDatabase();
        return this;
    }

    public void close(){
        // Throws NullPointerException if open() was never called, since db is still null.
        this.db.close();
    }

    /**Inserts data to the db*/
    public long insertData(CustomerDetailOld customerDetail){
        // _id is not put, so SQLite assigns the next key and insertData returns it. c_name and
        // time_stamp are NOT NULL in the schema, so a null in either makes insertOrThrow throw
        // SQLException.
        open();
        ContentValues values = new ContentValues();
        values.put(TableCustomerDetailOld.C_NAME,customerDetail.c_name);
        values.put(TableCustomerDetailOld.C_MAIL,customerDetail.c_mail);
        values.put(TableCustomerDetailOld.C_CONTACT,customerDetail.c_contact);
        values.put(TableCustomerDetailOld.RECOMMEND,customerDetail.recommend);
        values.put(TableCustomerDetailOld.STAR,customerDetail.star);
        values.put(TableCustomerDetailOld.COMMENT,customerDetail.comment);
        values.put(TableCustomerDetailOld.TIME_STAMP,customerDetail.time_stamp);
        long id;
        id =  db.insertOrThrow(TABLE_NAME,null,values);
        close();
        return id;
    }

    /**Update data when new feedback is given*/
    public void updateData(String id,String recommed_new,String star_new,String comment_new){
        open();
        ContentValues values = new ContentValues();
        values.put(TableCustomerDetailOld.RECOMMEND,recommed_new);
        values.put(TableCustomerDetailOld.STAR,star_new);
        values.put(TableCustomerDetailOld.COMMENT,comment_new);
        // Matches the primary key, so at most one row changes; an id with no row changes nothing
        // and raises no error.
        db.update(TABLE_NAME, values, TableCustomerDetailOld.C_ID + "=?",new String[]{id});
        close();
    }

    /**Return the whole data*/
    public List<CustomerDetailOld> returnData(){
        List<CustomerDetailOld> customerDetailList = new ArrayList<CustomerDetailOld>();
        open();
        // _id is read with getString, so the model receives the numeric key as text, for example
        // "7".
        Cursor cursor = db.query(
                TABLE_NAME, new String[] {TableCustomerDetailOld.C_ID,TableCustomerDetailOld.C_NAME,TableCustomerDetailOld.C_MAIL,TableCustomerDetailOld.C_CONTACT,TableCustomerDetailOld.RECOMMEND,
                TableCustomerDetailOld.STAR,TableCustomerDetailOld.COMMENT,TableCustomerDetailOld.TIME_STAMP },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CustomerDetailOld customerDetail = new CustomerDetailOld(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }

    public List<CustomerDetailOld> returnDataForMain(){
        List<CustomerDetailOld> customerDetailList = new ArrayList<CustomerDetailOld>();
        // Same query and mapping as returnData, returning every row in the table's default order.
        open();
        Cursor cursor = db.query(
                TABLE_NAME, new String[] {TableCustomerDetailOld.C_ID,TableCustomerDetailOld.C_NAME,TableCustomerDetailOld.C_MAIL,TableCustomerDetailOld.C_CONTACT,TableCustomerDetailOld.RECOMMEND,
                TableCustomerDetailOld.STAR,TableCustomerDetailOld.COMMENT,TableCustomerDetailOld.TIME_STAMP },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CustomerDetailOld customerDetail = new CustomerDetailOld(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }

    /** retrieve data having the given time_stamp */
    public List<CustomerDetailOld> returnDatatimestamp(String time_stamp) {
        List<CustomerDetailOld> customerDetailList = new ArrayList<CustomerDetailOld>();
        open();

        // Exact match with =, so the argument must equal the whole stored stamp; a shorter prefix
        // returns no rows.
        Cursor cursor = db.query(TABLE_NAME, new String[]{TableCustomerDetailOld.C_ID,TableCustomerDetailOld.C_NAME, TableCustomerDetailOld.C_MAIL,TableCustomerDetailOld.C_CONTACT,TableCustomerDetailOld.RECOMMEND,
                TableCustomerDetailOld.STAR, TableCustomerDetailOld.COMMENT, TableCustomerDetailOld.TIME_STAMP},
                TableCustomerDetailOld.TIME_STAMP + " = ?", new String[]{time_stamp}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CustomerDetailOld customerDetail = new CustomerDetailOld(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7));
                customerDetailList.add(customerDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customerDetailList;
    }

    /** Returns the customer with the given id, or null if there is none */
    public CustomerDetailOld returnName(String id) {
        CustomerDetailOld customer_detail = null;
        open();

        Cursor cursor = db.query(
                TABLE_NAME, new String[] {TableCustomerDetailOld.C_ID,TableCustomerDetailOld.C_NAME,TableCustomerDetailOld.C_MAIL,TableCustomerDetailOld.C_CONTACT,TableCustomerDetailOld.RECOMMEND,
                TableCustomerDetailOld.STAR,TableCustomerDetailOld.COMMENT,TableCustomerDetailOld.TIME_STAMP },
                TableCustomerDetailOld.C_ID + " = ?", new String[]{id}, null, null, null);
        // _id is unique, so the loop body runs at most once; with no matching row null is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                customer_detail = new CustomerDetailOld(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return customer_detail;
    }

    public void deleteRow(String id){
        open();
        // String.valueOf returns a String argument unchanged and turns null into "null", which
        // matches no key, so nothing is deleted.
        db.delete(TableCustomerDetailOld.TABLE_NAME, TableCustomerDetailOld.C_ID + "=?", new String[]{String.valueOf(id)});
        close();
    }

    public void delete_all(){
        open();
        // A null where clause removes every row; the table stays.
        db.delete(TABLE_NAME, null, null);
        close();
    }


    /**
     * Opens the database file named by DATABASE_NAME, separate from the newer customer table's
     * file.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context){
            super(context,TableCustomerDetailOld.DATABASE_NAME,null,TableCustomerDetailOld.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try{
                // An exception from CREATE is printed and not rethrown.
                db.execSQL(TableCustomerDetailOld.TABLE_CREATE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops and rebuilds the table regardless of oldVersion, so upgrades keep no data.
            db.execSQL("DROP TABLE IF EXISTS " + TableCustomerDetailOld.TABLE_NAME);
            onCreate(db);
        }
    }

    /**
     * c_name and time_stamp are NOT NULL; the other columns accept null.
     */
    public static final String TABLE_CREATE =
                "create table "+TABLE_NAME+" ("+C_ID+" integer primary key autoincrement,"+C_NAME+" text not null,"
                +C_MAIL+" text ,"+C_CONTACT+" text ,"+RECOMMEND+" text ,"+STAR+" text ,"+COMMENT+" text ,"
                +TIME_STAMP+" text not null"+")";


}
