/*
 * Keeps feedback questions in a SQLite database of their own. Each row holds a text q_id, the
 * question text, a valid flag and an action_status flag. Every public method opens a writable
 * handle, does one operation and closes it again, so calls don't share an open connection. Lists
 * come back as new ArrayLists, empty when nothing matches. Single lookups return null when nothing
 * matches. Because the version is 2, a device holding version 1 of this database file has the
 * table dropped and recreated on first open.
 */
package agrawal.trial.yourfeedback.table;

import agrawal.trial.yourfeedback.model.Question;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class TableQuestion {
    //  columns
    public static final String TABLE_NAME = "table_question_new";
    /**
     * Autoincrement key filled by SQLite; it is never read, and questions are matched by Q_ID
     * instead.
     */
    public static final String ROW_ID = "_id";

    public static final String Q_ID = "q_id";
    public static final String QUESTION = "question";
    public static final String VALID = "valid";
    public static final String ACTION_STATUS = "action_status";

    // Database information
    public static final String DATABASE_NAME = "db_question_new";
    /**
     * A change from the value already stored on the device triggers onUpgrade, which deletes every
     * question row.
     */
    public static final int DATABASE_VERSION = 2;

    // Creating table query
    public static final String TABLE_CREATE = "create table " + TABLE_NAME + " (" +
            ROW_ID + " integer primary key autoincrement,"+ Q_ID + " text," + QUESTION + " text,"
             + VALID + " text,"+ ACTION_STATUS+  " text" + ")";

    private DatabaseHelper dbhelper;
    /**
     * Set only in open and closed in close, so close needs a prior open on the same instance.
     */
    private SQLiteDatabase db;

    public TableQuestion(Context context)
    {
        dbhelper = new DatabaseHelper(context);
    }
    /**
     * Marks every question as actioned by setting action_status to "1" on all rows.
     */
    public void updateActionStatus()
    {
        open();
        ContentValues values = new ContentValues();
        values.put(ACTION_STATUS, "1");
        // The where clause is the string "1", built as 1+"", which SQLite treats as always true,
        // so every row is updated; no selection arguments are needed.
        db.update(TABLE_NAME,values, 1+"",null);
        close();
    }
    public TableQuestion open()
    {
        db = dbhelper.getWritableDatabase();
        return this;
    }
    public void close()
    {
        db.close();
    }

    public void insertData(Question question)
    {
        open();
        ContentValues values = new ContentValues();

        values.put(Q_ID, question.q_id);
        values.put(QUESTION, question.question);
        values.put(VALID, question.valid);
        values.put(ACTION_STATUS, question.action_status);

        // Nothing checks for an existing q_id, so the same question can be stored twice.
        // insertOrThrow throws SQLException on failure, and close is then skipped.
        db.insertOrThrow(TABLE_NAME, null, values);
        close();
    }


    public void updateDataSecond(Question question) {
        open();
        ContentValues values = new ContentValues();

        values.put(Q_ID, question.q_id);
        values.put(QUESTION, question.question);
        values.put(VALID, question.valid);
        values.put(ACTION_STATUS, question.action_status);

        // Matches on q_id and rewrites all four columns. When several rows share that q_id, all of
        // them change; when none do, nothing happens.
        db.update(TABLE_NAME, values, Q_ID + "=?", new String[]{question.q_id});
        close();
    }

    public List<Question> returnData() {
        List<Question> data = new ArrayList<Question>();
        open();
           Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID,ACTION_STATUS},
                null, null, null, null, null);
        if(cursor.moveToFirst()){
            do {
                data.add(new Question(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  data;
    }
    /**
     * The filter compares the text column with "1", so only rows whose valid value is exactly "1"
     * match. For example, valid "1" is returned, but "0" or "true" is not.
     */
    public List<Question> returnvalidquestion() {
        List<Question> data = new ArrayList<Question>();
        open();
        Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID,ACTION_STATUS},
                VALID + " = ?", new String[]{"1"}, null, null, null);
        if(cursor.moveToFirst()){
            do {
                data.add(new Question(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  data;
    }

    /**
     * Every matching row overwrites data, so with duplicate q_id rows the last one in cursor order
     * wins. The result is null when no row matches.
     */
    public Question returnquestion(String q_id)
    {
        Question data = null;
        open();
        Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID,ACTION_STATUS},
                Q_ID + " = ?", new String[]{q_id}, null, null, null);
        if(cursor.moveToFirst()){
            do {
                data = new Question(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  data;
    }
    /**
     * After updateActionStatus, passing "1" returns every question and "0" returns an empty list.
     */
    public List<Question> select_where_action_status(String action_status)
    {
        List<Question> datas = new ArrayList<Question>();
        open();
        Cursor cursor=db.query(TABLE_NAME,new String[]{Q_ID,QUESTION,VALID,ACTION_STATUS},
                ACTION_STATUS + " = ?", new String[]{action_status}, null, null, null);
        if(cursor.moveToFirst()){
            do {
                datas.add(new Question(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return  datas;
    }

    /**
     * A null where clause removes all rows but leaves the table in place.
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

                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs on any version change and rebuilds the table empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
