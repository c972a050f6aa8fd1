/*
 * Stores questions in a separate SQLite database whose table uses the autoincrement _id as the
 * question id. Each public method opens a writable handle, does one operation and closes it.
 * Inserts leave the id to SQLite, while updates, lookups and deletes match on it as a string
 * argument. The table declares question and valid as not null.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.QuestionOld;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class TableQuestionOld {
    //  columns
    public static final String TABLE_NAME = "table_question";
    /**
     * Maps to "_id", the autoincrement primary key, so SQLite assigns the value and insertData
     * does not supply it.
     */
    public static final String Q_ID = "_id";
    public static final String QUESTION = "question";
    public static final String VALID = "valid";


    // Database information
    public static final String DATABASE_NAME = "db_question";
    public static final int DATABASE_VERSION = 1;

    // Creating table query
    public static final String TABLE_CREATE = "create table " + TABLE_NAME + " (" +
            Q_ID + " integer primary key autoincrement," + QUESTION + " text not null,"
            + VALID + " text not null" + ")";

    private DatabaseHelper dbhelper;
    /**
     * Only open assigns this field, so close throws NullPointerException if open was never called
     * on this instance.
     */
    private SQLiteDatabase db;

    public TableQuestionOld(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableQuestionOld open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Leaves _id out so SQLite picks the next key. A null question or valid breaks the not null
     * rule, and insertOrThrow then throws SQLiteConstraintException before close runs.
     */
    public void insertData(QuestionOld question) {
        open();
        ContentValues values = new ContentValues();

        values.put(QUESTION, question.question);
        values.put(VALID, question.valid);

        db.insertOrThrow(TABLE_NAME, null, values);
        close();
    }


    public void updateDataSecond(QuestionOld question) {
        open();
        ContentValues values = new ContentValues();

        values.put(QUESTION, question.question);
        values.put(VALID, question.valid);

        // The string id is compared with the integer key under SQLite type affinity, so "3"
        // matches row 3. An id with no matching row changes nothing.
        db.update(TABLE_NAME, values, Q_ID + "=?", new String[]{question._id});
        close();
    }

    public List<QuestionOld> returnData() {
        List<QuestionOld> data = new ArrayList<QuestionOld>();
        open();
           // Indexes 0 to 2 follow the projection order, with _id first, and getString returns the
           // integer key as text.
           Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID},
                null, null, null, null, null);
        if(cursor.moveToFirst()){
            do {
                data.add(new QuestionOld(cursor.getString(0),cursor.getString(1),cursor.getString(2)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  data;
    }
    public List<QuestionOld> returnvalidquestion() {
        List<QuestionOld> data = new ArrayList<QuestionOld>();
        open();
        // Only rows whose valid text is exactly "1" are returned.
        Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID},
                VALID + " = ?", new String[]{"1"}, null, null, null);
        if(cursor.moveToFirst()){
            do {
                data.add(new QuestionOld(cursor.getString(0),cursor.getString(1),cursor.getString(2)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  data;
    }

    /**
     * _id is unique, so at most one row matches and the loop runs once. The result is null when
     * the id is absent.
     */
    public QuestionOld returnquestion(String q_id)
    {
        QuestionOld data = null;
        open();
        Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID},
                Q_ID + " = ?", new String[]{q_id}, null, null, null);
        if(cursor.moveToFirst()){
            do {
                data = new QuestionOld(cursor.getString(0),cursor.getString(1),cursor.getString(2));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  data;
    }



    /**
     * Deletes at most one row, since _id is the primary key. An id that matches nothing deletes
     * nothing.
     */
    public void deleteRow(String q_id) {
        open();
        db.delete(TABLE_NAME, Q_ID + "=?", new String[]{String.valueOf(q_id)});
        close();
    }

    /**
     * Empties the table and keeps its structure.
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
                db.execSQL(TABLE_CREATE);
            } catch (Exception e) {

                // The exception is printed only, so a failed create leaves the database open
                // without this table.
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // On any version change, all stored questions are dropped before the table is
            // recreated.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
