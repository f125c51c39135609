/*
 * Owns the SQLite file holding people and their gifts. It creates both tables at the current
 * schema, brings older files forward one version at a time, and can replace the file with an
 * imported copy. SQLiteOpenHelper runs onCreate and onUpgrade when a database is opened, and
 * importDatabase reopens through the helper so that an imported older file is upgraded the same
 * way. Table and column names come from XmasDbAdapter.
 */
package com.belvevex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.api.client.util.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class XmasDatabaseHelper extends SQLiteOpenHelper
{
	public static final String DATABASE_NAME = "applicationdata";
	/**
	 * Raising this needs a matching new step at the end of onUpgrade, since a file at a lower
	 * version is upgraded on its next open.
	 */
	private static final int DATABASE_VERSION = 8;
	
	/**
	 * Fresh installs get the columns in this order, while upgraded tables have later columns
	 * appended at the end, so readers look columns up by name.
	 */
	private static final String CREATE_TABLE_PEOPLE =
		"create table " 
		+ XmasDbAdapter.PEOPLE_TABLE + " (" 
		+ XmasDbAdapter.PEOPLE_ROW_ID + " integer primary key autoincrement,"
		+ XmasDbAdapter.PEOPLE_NAME + " text not null,"
		+ XmasDbAdapter.PEOPLE_BUDGET + " real not null,"
		+ XmasDbAdapter.PEOPLE_YEAR + " integer not null,"
		+ XmasDbAdapter.PEOPLE_ICON + " integer not null DEFAULT 9999, "
		+ XmasDbAdapter.PEOPLE_POSITION + " integer not null DEFAULT 0)";
	private static final String CREATE_TABLE_GIFTS =
		"create table " 
		+ XmasDbAdapter.GIFTS_TABLE + " (" 
		+ XmasDbAdapter.GIFTS_ROW_ID + " integer primary key autoincrement,"
		+ XmasDbAdapter.GIFTS_PERSON_ID + " integer not null,"
		+ XmasDbAdapter.GIFTS_NAME + " text not null,"
		+ XmasDbAdapter.GIFTS_VALUE + " real not null,"
		+ XmasDbAdapter.GIFTS_NOTE + " text,"
        + XmasDbAdapter.GIFTS_LINK + " text, "
		+ XmasDbAdapter.GIFTS_PICTURE + " text,"
		+ XmasDbAdapter.GIFTS_BOUGHT + " integer not null,"
        + XmasDbAdapter.GIFTS_WRAPPED + " integer not null,"
        + XmasDbAdapter.GIFTS_POSITION + " integer not null DEFAULT 0)";

	/**
	 * Kept so importDatabase can resolve the database file path.
	 */
	private Context mContext = null;


	public XmasDatabaseHelper(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL(CREATE_TABLE_PEOPLE);
		db.execSQL(CREATE_TABLE_GIFTS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Each block below raises fromVersion by one and the next block tests the new value, so
		// one call runs every remaining step in order; for example, old version 4 runs the steps
		// for 4, 5, 6 and 7.
		int fromVersion = oldVersion;
		
		if (fromVersion == 1)
		{
			db.execSQL("ALTER TABLE " + XmasDbAdapter.GIFTS_TABLE + " ADD COLUMN " + XmasDbAdapter.GIFTS_NOTE + " text");
			fromVersion++;
		}
		if (fromVersion == 2)
		{
			//Rename the gifts table to make a new one
			db.execSQL("ALTER TABLE " + XmasDbAdapter.GIFTS_TABLE + " RENAME TO TEMP_" + XmasDbAdapter.GIFTS_TABLE);
			
			// People is renamed as well, so both tables can be rebuilt with explicit columns and
			// refilled.
			db.execSQL("ALTER TABLE " + XmasDbAdapter.PEOPLE_TABLE + " RENAME TO TEMP_" + XmasDbAdapter.PEOPLE_TABLE);
			
			//Create new tables with the version 3 schema
			db.execSQL("create table " + XmasDbAdapter.GIFTS_TABLE + " ("
					+ XmasDbAdapter.GIFTS_ROW_ID + " integer primary key autoincrement,"
					+ XmasDbAdapter.GIFTS_PERSON_ID + " integer not null,"
					+ XmasDbAdapter.GIFTS_NAME + " text not null,"
					+ XmasDbAdapter.GIFTS_VALUE + " real not null,"
					+ XmasDbAdapter.GIFTS_NOTE + " text,"
					+ XmasDbAdapter.GIFTS_BOUGHT + " integer not null)");
			db.execSQL("create table " + XmasDbAdapter.PEOPLE_TABLE + " ("
					+ XmasDbAdapter.PEOPLE_ROW_ID + " integer primary key autoincrement,"
					+ XmasDbAdapter.PEOPLE_NAME + " text not null,"
					+ XmasDbAdapter.PEOPLE_BUDGET + " real not null)");
			
			//Copy stuff
			db.execSQL("INSERT INTO " + XmasDbAdapter.PEOPLE_TABLE + " SELECT * FROM TEMP_" + XmasDbAdapter.PEOPLE_TABLE);
			// The people copy above uses SELECT *, which inserts by position and needs the renamed
			// table to hold these three columns in this order; this gifts copy names its six
			// columns, so any other column of the old table is left behind.
			db.execSQL("INSERT INTO " + XmasDbAdapter.GIFTS_TABLE + " SELECT " + 
					XmasDbAdapter.GIFTS_ROW_ID + ", " + 
					XmasDbAdapter.GIFTS_PERSON_ID + ", " + 
					XmasDbAdapter.GIFTS_NAME + ", " + 
					XmasDbAdapter.GIFTS_VALUE + ", " + 
					XmasDbAdapter.GIFTS_NOTE + ", " + 
					XmasDbAdapter.GIFTS_BOUGHT + " FROM TEMP_"+ XmasDbAdapter.GIFTS_TABLE);

			//Drop temp tables
			db.execSQL("DROP TABLE TEMP_" + XmasDbAdapter.PEOPLE_TABLE);
			db.execSQL("DROP TABLE TEMP_" + XmasDbAdapter.GIFTS_TABLE);
			
			fromVersion++;
		}
		// Existing people rows get the calendar year at the moment the upgrade runs, because the
		// DEFAULT clause is built from the clock when the SQL is made.
		if (fromVersion == 3)
		{
			//Alter the table for people and add a year
			db.execSQL("ALTER TABLE " + XmasDbAdapter.PEOPLE_TABLE + " ADD COLUMN " + 
					XmasDbAdapter.PEOPLE_YEAR + " integer not null DEFAULT " + Calendar.getInstance().get(Calendar.YEAR));
			fromVersion++;
		}

		if (fromVersion == 4)
		{
			db.execSQL("ALTER TABLE " + XmasDbAdapter.GIFTS_TABLE + " ADD COLUMN " + XmasDbAdapter.GIFTS_WRAPPED + " integer not null DEFAULT 0");

			// Existing people get icon 9999, the same default a fresh table uses.
			db.execSQL("ALTER TABLE " + XmasDbAdapter.PEOPLE_TABLE + " ADD COLUMN " + XmasDbAdapter.PEOPLE_ICON + " integer not null DEFAULT 9999");
				
			fromVersion++;
		}
		
		if (fromVersion == 5)
		{
			// Every existing person and gift starts at position 0.
			db.execSQL("ALTER TABLE " + XmasDbAdapter.PEOPLE_TABLE + " ADD COLUMN " + XmasDbAdapter.PEOPLE_POSITION + " integer not null DEFAULT 0");

			db.execSQL("ALTER TABLE " + XmasDbAdapter.GIFTS_TABLE + " ADD COLUMN " + XmasDbAdapter.GIFTS_POSITION + " integer not null DEFAULT 0");
				
			fromVersion++;
		}

		if (fromVersion == 6)
		{
			db.execSQL("ALTER TABLE " + XmasDbAdapter.GIFTS_TABLE + " ADD COLUMN " + XmasDbAdapter.GIFTS_PICTURE + " text");
				
			fromVersion++;
		}
        if (fromVersion == 7)
        {
            // As the last step, this adds the link column so an upgraded gifts table has the same
            // columns as CREATE_TABLE_GIFTS, though in a different order.
            db.execSQL("ALTER TABLE " + XmasDbAdapter.GIFTS_TABLE + " ADD COLUMN " + XmasDbAdapter.GIFTS_LINK + " text");
        }
	}
	
    public boolean importDatabase(InputStream inputStream) throws IOException
    {
    	// close any open database object.
        close();

	        // The helper's connection is closed just above, so the file is not held open while it
	        // is overwritten.
	        String newDB_path = mContext.getDatabasePath(DATABASE_NAME).getPath();
	        File newDB_File = new File(newDB_path);

	        //Create a backup of the old one first
	        File backupDb = new File(newDB_path.replace(DATABASE_NAME, DATABASE_NAME + "_BACKUP"));

		    // Copies the current file to a sibling whose name ends in "_BACKUP", such as
		    // ".../applicationdata" to ".../applicationdata_BACKUP", replacing any earlier backup;
		    // if no database file exists yet, FileInputStream throws and the method fails with
		    // IOException before anything is replaced.
		    try (InputStream in = new FileInputStream(newDB_File); OutputStream out = new FileOutputStream(backupDb)) {
		        ByteStreams.copy(in, out);
		    }
	        
	        // Copy the given stream over the database file
	        OutputStream outputStream = new FileOutputStream(newDB_File);
        	// The incoming stream is copied byte for byte and is not closed here, so the caller
        	// keeps ownership of it.
        	ByteStreams.copy(inputStream, outputStream);
        	outputStream.close();

	
	        //Test the import by opening it
	        try {
	        	//Test to open it, first with a corruption handler that keeps the file: the default
	        	//one deletes a file that is not a database and opens an empty one in its place
	        	SQLiteDatabase.openDatabase(newDB_path, null, SQLiteDatabase.OPEN_READWRITE, db -> { }).close();
	        	// Opening through the helper runs onUpgrade when the imported file has a lower
	        	// version, so an older export comes up to version 8; a higher version makes the
	        	// default downgrade throw SQLiteException, which counts as a failed import.
	        	this.getWritableDatabase().close();
	        	
	        	return true;
	        }
	        catch (SQLiteException ex)
	        {
	        	//On fail, restore the backup since the import is broken
	        	try (InputStream in = new FileInputStream(backupDb); OutputStream out = new FileOutputStream(newDB_File)) {
	        		// Puts the pre-import bytes back over the database file.
	        		ByteStreams.copy(in, out);
	        	}
	
	        	// Reopens the restored file as a check; any error here is not caught and reaches
	        	// the caller.
	        	this.getWritableDatabase().close();
	        	
	        	// false means the import was rejected and the previous data is back in place.
	        	return false;
	        }
    }
}
