/*
 * Wraps a SQLite file at a fixed absolute path holding the loanhistory table, where each row pairs
 * a history value with a numeric type. openToRead must run before add_new_record, queueAll,
 * getRowResult or close, since they all use the database it opens. The helper's onCreate and
 * onUpgrade do nothing, so the table must already exist in the file. add_new_record uses
 * getRowResult to avoid storing a value twice for one type, and queueAll lists stored values of a
 * type.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLiteAdapter {
 
    public static final String MYDATABASE_NAME = "/data/data/com.garlatix.CarLoanCalculatorSG/databases/carloan.db";
    public static final String MYDATABASE_TABLE = "loanhistory";
    public static final int MYDATABASE_VERSION = 1;
    public static final String KEY_ID = "id";
    public static final String KEY_CONTENT = "historyvalue";
    public static final String KEY_CONTENT2 = "historytype";
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;
 
    private Context context;
 
    public class SQLiteHelper extends SQLiteOpenHelper {
 
        public SQLiteHelper(Context context, String name,
                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
 
        }
 
        // The database file is expected to exist already; nothing is created here.
        @Override
        public void onCreate(SQLiteDatabase db) {
        }
 
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
 
    public SQLiteAdapter(Context c) {
 
        context = c;
 
    }
 
    public SQLiteAdapter openToRead() throws SQLException {
 
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        // getReadableDatabase normally returns a writable database, which add_new_record relies on
        // for its insert.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
 
    }
 
    public void close() {

        // Throws if openToRead was never called, because sqLiteDatabase is still null.
        sqLiteDatabase.close();
        sqLiteHelper.close();
    }

    public void add_new_record(String str_content,int int_type) {
        // An empty string is stored once like any other value, though queueAll filters it out.
        if ( getRowResult(int_type,str_content) == false )
        	sqLiteDatabase.execSQL("INSERT INTO " + MYDATABASE_TABLE + " (" + KEY_CONTENT + ", " + KEY_CONTENT2 + ") VALUES (?, ?);",
        			new Object[]{str_content, String.valueOf(int_type)});
    }
 
    // Returns at most 21 distinct history values of the given type, newest value first
    public ArrayList queueAll(int int_type,String str_content) {
        ArrayList result = new ArrayList();

        // group by collapses duplicate values, and rows are ordered by the stored value
        // descending, not by insertion.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + 
        		MYDATABASE_TABLE + 
        		" where " +
        		KEY_CONTENT2 + " = '" + int_type + "' and " +
        		KEY_CONTENT + " <> '' " +
        		"group by " + KEY_CONTENT + 
                " order by " + KEY_CONTENT + " desc", null);
        
        int index_CONTENT = cursor.getColumnIndex(KEY_CONTENT);
        int int_record = 0;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
        	result.add(cursor.getString(index_CONTENT));
        	int_record = int_record+1;
        	// The check follows the add, so the loop stops after the 21st row.
        	if (int_record > 20)
        		break;
        }
        cursor.close();
        return result;
    }

    public boolean getRowResult(int int_type,String str_content){
        Cursor cursor = sqLiteDatabase.rawQuery("select count(" + KEY_ID + ") as icount from " + 
        		MYDATABASE_TABLE + 
        		" where " +
        		KEY_CONTENT2 + " = ? and " +   
        		KEY_CONTENT + " = ?", new String[]{String.valueOf(int_type), str_content});

        int int_record = 0;
                
        // A count query always returns exactly one row, so moveToFirst succeeds and column 0 holds
        // the count.
        cursor.moveToFirst();
        int_record = cursor.getInt(0);
        
        if (int_record > 0){
        	cursor.close();
        	return true;
        }
        else{
        	cursor.close();
        	return false;
        }
        
    }
}
