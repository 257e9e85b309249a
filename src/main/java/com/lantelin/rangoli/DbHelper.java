/*
 * Keeps a single SQLite table, file, holding an autoincrement id and a filename, in rangoli.db at
 * schema version 1. Callers add names with insertfile, look them up by prefix with getfilename,
 * which returns matching rows as a JSON array of string-valued objects, and clear everything with
 * truncate. Schema changes are handled by dropping and recreating the table, so stored rows do not
 * survive an upgrade.
 */
package com.lantelin.rangoli;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "rangoli.db";


    public DbHelper(Context context) {
        // Version 1 is passed here; raising it makes the framework call onUpgrade on the next
        // open.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table file " +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT, filename text)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS file");
        onCreate(db);
    }


    /**
     * Empties the table by dropping and recreating it with the same schema as onCreate, so the two
     * CREATE statements must stay in step.
     */
    public void truncate(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE file");
        db.execSQL( "create table file " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, filename text)");
    }



    /**
     * Returns true in every case; the row id or failure code from insert is not passed back.
     */
    public boolean insertfile  (String filename)

    {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("filename", filename);



        db.insert("file", null, contentValues);
        return true;
    }

    public JSONArray getfilename(String filename)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The argument is bound as a LIKE prefix, so "p1" matches p1, p10 and p12; any % or _
        // inside it also act as wildcards.
        Cursor res =  db.rawQuery( "select * from file where filename like ?", new String[]{filename + "%"} );
        JSONArray resultSet     = new JSONArray();
        res.moveToFirst();

        while(res.isAfterLast() == false){
            int totalColumn = res.getColumnCount();
            JSONObject rowObject = new JSONObject();
            for( int i=0 ;  i< totalColumn ; i++ )
            {
                if( res.getColumnName(i) != null )
                {
                    // An exception while reading a column is swallowed and that column is left out
                    // of the row object.
                    try
                    {
                        // SQL NULL comes back as null and is stored as an empty string; the
                        // INTEGER id is read in text form, giving for example
                        // {"id":"3","filename":"p12.jpg"}.
                        if( res.getString(i) != null )
                        {
                            rowObject.put(res.getColumnName(i) ,  res.getString(i) );
                        }
                        else
                        {
                            rowObject.put( res.getColumnName(i) ,"" );
                        }
                    }
                    catch( Exception e )
                    {

                    }
                }

            }
            resultSet.put(rowObject);
            res.moveToNext();
        }
        res.close();
        return resultSet;

    }
}
