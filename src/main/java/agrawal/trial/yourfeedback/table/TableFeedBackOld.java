/*
 * Stores rating rows keyed by cid and pid text values in a separate SQLite database and reads them
 * back as FeedBackOld objects. Each data method opens a writable connection through the nested
 * helper, runs one statement and closes it again. Reads include the autoincrement _id as the first
 * constructor argument, and deleteRow removes a single row by that same _id.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.FeedBackOld;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**CREATE TABLE table_feed (_id integer primary key autoincrement, cid text not null, pid text not null, rating text not null);*/
public class TableFeedBackOld {

    public static final String TABLE_NAME = "table_feed";
    public static final String DATABASE_NAME = "db_feed";
    /**
     * A stored version below this value runs onUpgrade, which drops the table and all its rows.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String C_ID = "cid";
    public static final String ROW_ID = "_id";
    public static final String P_ID = "pid";
    public static final String RATING = "rating";


    private SQLiteDatabase db;

    private DatabaseHelper dbhelper;

    public TableFeedBackOld(Context context){
        this.dbhelper = new DatabaseHelper(context);
    }

    public TableFeedBackOld open(){
        this.db = this.dbhelper.getWritableDatabase();
        return this;
    }

    public void close(){
        this.db.close();
    }

    public void insertData(FeedBackOld feedBack){
        open();
        ContentValues values = new ContentValues();
        // All three columns are NOT NULL, so a null field makes insertOrThrow throw SQLException;
        // _id is assigned by SQLite and not returned.
        values.put(TableFeedBackOld.C_ID,feedBack.cid);
        values.put(TableFeedBackOld.P_ID,feedBack.pid);
        values.put(TableFeedBackOld.RATING,feedBack.rating);
        db.insertOrThrow(TableFeedBackOld.TABLE_NAME,null,values);
        close();
    }

    /**
     * _id is the autoincrement key; cid, pid and rating must all be non-null text.
     */
    public static final String TABLE_CREATE = "create table "+TableFeedBackOld.TABLE_NAME+" ("+TableFeedBackOld.ROW_ID+" integer primary key autoincrement,"
            + TableFeedBackOld.C_ID +" text not null,"+TableFeedBackOld.P_ID+" text not null,"+TableFeedBackOld.RATING+" text not null"+")";

    public List<FeedBackOld> returnDataMainData(){
        List<FeedBackOld> feedbackList = new ArrayList<FeedBackOld>();
        open();
        // Index 0 is _id read as text, followed by cid, pid and rating, which is the order
        // FeedBackOld receives them.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableFeedBackOld.ROW_ID, TableFeedBackOld.C_ID, TableFeedBackOld.P_ID, TableFeedBackOld.RATING},
                null, null, null, null, null);
        if(cursor.moveToFirst()){
            do{
                FeedBackOld feedback = new FeedBackOld(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                feedbackList.add(feedback);
            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return feedbackList;
    }

    /**Retrieves according to customer id*/
    public List<FeedBackOld> returnDataAccCID(String c_id){
        List<FeedBackOld> feedbackList = new ArrayList<FeedBackOld>();
        open();
        // Exact match on cid, so all rating rows stored for that customer come back.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableFeedBackOld.ROW_ID, TableFeedBackOld.C_ID, TableFeedBackOld.P_ID, TableFeedBackOld.RATING},
                TableFeedBackOld.C_ID+" = ?", new String[]{c_id}, null, null, null);
        if(cursor.moveToFirst()){
            do{
                FeedBackOld feedback = new FeedBackOld(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                feedbackList.add(feedback);
            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return feedbackList;
    }

    /**Deletes the row with the given _id*/
    public void deleteRow(String id){
        open();
        // Matches the primary key, so at most one row is removed; a null id becomes "null" and
        // deletes nothing.
        db.delete(TableFeedBackOld.TABLE_NAME, TableFeedBackOld.ROW_ID + "=?", new String[]{String.valueOf(id)});
        close();
    }

    /**delete all the data*/
    public void delete_all(){
        open();
        // A null where clause removes every row; the table remains.
        db.delete(TableFeedBackOld.TABLE_NAME, null, null);
        close();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper{

        DatabaseHelper(Context context){
            super(context,TableFeedBackOld.DATABASE_NAME,null,TableFeedBackOld.DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // An exception from CREATE is printed and not rethrown.
                db.execSQL(TableFeedBackOld.TABLE_CREATE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops and rebuilds the table regardless of oldVersion, so an upgrade keeps no
            // ratings.
            db.execSQL("DROP TABLE IF EXISTS "+TableFeedBackOld.TABLE_NAME);
            onCreate(db);
        }
    }
}
