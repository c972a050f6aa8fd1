/*
 * Stores rating rows, each carrying text f_id, c_id, q_id, rating and action_status values, in
 * their own SQLite database and reads them back as FeedBack objects. Each data method opens a
 * writable connection through the nested helper, runs one statement and closes it again. The
 * action_status flag is set per row on insert, set to "1" on all rows by updateActionStatus, and
 * used by select_where_action_status to pick rows by its value.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.FeedBack;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class TableFeedBack {

    public static final String TABLE_NAME = "table_feed_new";
    public static final String DATABASE_NAME = "db_feed_new";
    /**
     * A stored version below this value runs onUpgrade, which drops the table and every row.
     */
    public static final int DATABASE_VERSION = 3;
    /**
     * Caller-supplied id stored as text; the table's own key is _id, which none of the queries
     * read.
     */
    public static final String F_ID = "f_id";
    public static final String ROW_ID = "_id";
    public static final String C_ID = "c_id";
    public static final String Q_ID = "q_id";
    public static final String RATING = "rating";
    public static final String ACTION_STATUS = "action_status";

    private SQLiteDatabase db;

    private DatabaseHelper dbhelper;

    public TableFeedBack(Context context){
        this.dbhelper = new DatabaseHelper(context);
    }

    public TableFeedBack open(){
        this.db = this.dbhelper.getWritableDatabase();
        return this;
    }

    public void close(){
        this.db.close();
    }

    public void insertData(FeedBack feedBack){
        open();
        ContentValues values = new ContentValues();
        // Every model field is written and _id is left to SQLite; insertOrThrow throws
        // SQLException on failure, and the new row id is discarded.
        values.put(TableFeedBack.F_ID,feedBack.f_id);
        values.put(TableFeedBack.C_ID,feedBack.c_id);
        values.put(TableFeedBack.Q_ID,feedBack.q_id);
        values.put(TableFeedBack.RATING,feedBack.rating);
        values.put(TableFeedBack.ACTION_STATUS,feedBack.action_status);
        db.insertOrThrow(TableFeedBack.TABLE_NAME,null,values);
        close();
    }

    /**
     * _id is the autoincrement key; the other five columns are nullable text.
     */
    public static final String TABLE_CREATE = "create table "+TableFeedBack.TABLE_NAME+" ("+TableFeedBack.ROW_ID+" integer primary key autoincrement,"
            + TableFeedBack.F_ID +" text,"+TableFeedBack.C_ID+" text,"+TableFeedBack.Q_ID+" text,"
            +TableFeedBack.RATING+" text,"+TableFeedBack.ACTION_STATUS+" text"+")";

    /**Sets action_status to 1 on all rows.*/
    public void updateActionStatus(){
        open();
        ContentValues values = new ContentValues();
        values.put(TableFeedBack.ACTION_STATUS,"1");
        // The where clause "1" is true for every row, so all rows get action_status "1".
        db.update(TABLE_NAME, values, "1", null);
        close();
    }

    /**Retrieves all the main data.*/
    public List<FeedBack> returnDataMainData(){
        List<FeedBack> feedbackList = new ArrayList<FeedBack>();
        open();
        // Projection order fixes the indexes passed to FeedBack: 0 f_id, 1 c_id, 2 q_id, 3 rating,
        // 4 action_status.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableFeedBack.F_ID, TableFeedBack.C_ID, TableFeedBack.Q_ID, TableFeedBack.RATING, TableFeedBack.ACTION_STATUS},
                null, null, null, null, null);
        // On an empty table the loop is skipped and an empty list is returned.
        if(cursor.moveToFirst()){
            do{
                FeedBack feedback = new FeedBack(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4));
                feedbackList.add(feedback);
            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return feedbackList;
    }

    /**Retrieves according to customer id*/
    public List<FeedBack> returnDataAccCID(String c_id){
        List<FeedBack> feedbackList = new ArrayList<FeedBack>();
        open();
        // Exact match on c_id, so every rating row stored under that customer id is returned.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableFeedBack.F_ID, TableFeedBack.C_ID, TableFeedBack.Q_ID, TableFeedBack.RATING, TableFeedBack.ACTION_STATUS},
                TableFeedBack.C_ID+" = ?", new String[]{c_id}, null, null, null);
        if(cursor.moveToFirst()){
            do{
                FeedBack feedback = new FeedBack(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4));
                feedbackList.add(feedback);
            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return feedbackList;
    }

    /**Retrive data from the table having action_status.*/
    public List<FeedBack> select_where_action_status(String action_status){
        List<FeedBack> feedbackList = new ArrayList<FeedBack>();
        open();
        // Exact match with =; rows whose action_status is NULL never match.
        Cursor cursor = db.query(
                TABLE_NAME, new String[]{TableFeedBack.F_ID, TableFeedBack.C_ID, TableFeedBack.Q_ID, TableFeedBack.RATING, TableFeedBack.ACTION_STATUS},
                TableFeedBack.ACTION_STATUS+" = ?", new String[]{action_status}, null, null, null);
        if(cursor.moveToFirst()){
            do{
                FeedBack feedback = new FeedBack(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4));
                feedbackList.add(feedback);
            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return feedbackList;
    }

    /**delete all the data*/
    public void delete_all(){
        open();
        // A null where clause removes all rows; the table remains.
        db.delete(TableFeedBack.TABLE_NAME, null, null);
        close();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper{

        DatabaseHelper(Context context){
            super(context,TableFeedBack.DATABASE_NAME,null,TableFeedBack.DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // An exception from CREATE is printed and not rethrown.
                db.execSQL(TableFeedBack.TABLE_CREATE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops and rebuilds the table whatever oldVersion is, so no rows survive an upgrade.
            db.execSQL("DROP TABLE IF EXISTS "+TableFeedBack.TABLE_NAME);
            onCreate(db);
        }
    }
}
