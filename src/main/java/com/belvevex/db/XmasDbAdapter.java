/*
 * Reads and writes people and gifts in the helper's database, where one person has many gifts
 * linked by person_id and people are grouped by year. Callers construct it with a Context and call
 * open before anything else, since database stays null until then, then call close when done.
 * Cursors from the query methods belong to the caller, while the totals methods close their own.
 * toGift turns a row from either gift query into a Gift.
 */
package com.belvevex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belvevex.model.Gift;
import com.belvevex.model.Person;

public class XmasDbAdapter {


	public static final String PEOPLE_TABLE = "people";

	// People Table Columns
	public static final String PEOPLE_ROW_ID = "_id";
	public static final String PEOPLE_NAME = "name";
	public static final String PEOPLE_BUDGET = "budget";
	public static final String PEOPLE_YEAR = "year";
	public static final String PEOPLE_ICON = "icon";
	public static final String PEOPLE_POSITION = "position";

	// Gifts Table Columns
	public static final String GIFTS_TABLE = "gifts";

	/**
	 * Both tables use _id, so the joins below qualify it with a table alias; the other column
	 * names exist in only one table and need no alias.
	 */
	public static final String GIFTS_ROW_ID = "_id";
	public static final String GIFTS_NAME = "name";
	public static final String GIFTS_VALUE = "value";
	public static final String GIFTS_PERSON_ID = "person_id";
	public static final String GIFTS_BOUGHT = "bought";
	public static final String GIFTS_WRAPPED = "wrapped";
	public static final String GIFTS_NOTE = "note";
	public static final String GIFTS_POSITION = "position";
	public static final String GIFTS_PICTURE = "picture";
    public static final String GIFTS_LINK = "link";

	private XmasDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Context context;

	public XmasDbAdapter(Context c) 
	{
		this.context = c;
	}

	public XmasDbAdapter open() throws SQLException 
	{
		dbHelper = new XmasDatabaseHelper(context);
		// getWritableDatabase first runs onCreate or onUpgrade when the file is new or older.
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() 
	{
		dbHelper.close();
	}

	public long createPerson(String name, float budget, int year, int icon) 
	{
		ContentValues values = new ContentValues();
		values.put(PEOPLE_NAME, name);
		values.put(PEOPLE_BUDGET, budget);
		values.put(PEOPLE_YEAR, year);
		values.put(PEOPLE_ICON, icon);
		// Returns the new row id, or -1 on failure; position is left to its column default of 0.
		return database.insert(PEOPLE_TABLE, null, values);

	}
	
	public void savePerson(Person person)
	{
		ContentValues values = new ContentValues();
		values.put(PEOPLE_NAME, person.getName());
		values.put(PEOPLE_BUDGET, person.getBudget());
		values.put(PEOPLE_ICON, person.getIcon());
		values.put(PEOPLE_POSITION, person.getPosition());
		
		// Matches by id and leaves the year unchanged; an id with no row changes nothing.
		database.update(PEOPLE_TABLE, values, PEOPLE_ROW_ID + " = " + person.getId(), null);
	}
	
	public void deletePerson(int personId)
	{
		// The person's gifts are removed before the person, so no gift row is left with this
		// person_id.
		database.delete(GIFTS_TABLE, GIFTS_PERSON_ID + " = " + personId, null);
		database.delete(PEOPLE_TABLE, PEOPLE_ROW_ID + " = " + personId, null);
	}

	public Cursor getAllPeople(int year) 
	{
		// No ORDER BY is given; the caller must close the cursor.
		return database.query(PEOPLE_TABLE,
				new String[] { PEOPLE_ROW_ID, PEOPLE_NAME, PEOPLE_BUDGET,PEOPLE_YEAR, PEOPLE_ICON, PEOPLE_POSITION }, PEOPLE_YEAR + "=" + year, null, null, null, null);
	}

	public long createGift(String name, String note, String pictureFile, String link, float value, int personId) 
	{
		ContentValues values = new ContentValues();
		values.put(GIFTS_NAME, name);
		values.put(GIFTS_NOTE, note);
		values.put(GIFTS_BOUGHT, 0);
		values.put(GIFTS_WRAPPED, 0);
		values.put(GIFTS_PERSON_ID, personId);
		values.put(GIFTS_VALUE, value);
		values.put(GIFTS_PICTURE, pictureFile);
        values.put(GIFTS_LINK, link);
		// New gifts start not bought and not wrapped, and position takes its default of 0.
		return database.insert(GIFTS_TABLE, null, values);		
	}
	
	public void saveGift(Gift gift)
	{
		ContentValues values = new ContentValues();
		values.put(GIFTS_NAME, gift.getName());
		values.put(GIFTS_NOTE, gift.getNote());
		values.put(GIFTS_VALUE, gift.getValue());
		values.put(GIFTS_POSITION, gift.getPosition());
		values.put(GIFTS_PICTURE, gift.getPicture());
        values.put(GIFTS_LINK, gift.getLink());

        // Bought, wrapped and person_id are not written here; the two status setters below change
        // the flags.
        database.update(GIFTS_TABLE, values, GIFTS_ROW_ID + " = " + gift.getId(), null);
	}
	
	public void deleteGift(int giftId)
	{
		database.delete(GIFTS_TABLE, GIFTS_ROW_ID + " = " + giftId, null);
	}

	public Cursor getAllGiftsForPerson(int personId) 
	{
		return database.query(GIFTS_TABLE,
				new String[] { GIFTS_ROW_ID, GIFTS_NAME, GIFTS_BOUGHT,GIFTS_WRAPPED, GIFTS_PERSON_ID, GIFTS_VALUE, GIFTS_NOTE, GIFTS_PICTURE, GIFTS_LINK, GIFTS_POSITION }, GIFTS_PERSON_ID + "=" + personId, null, null, null, null);
	}

	public Cursor getAllUnboughtGiftsForPersonWithLink(int personId)
	{
		// Keeps only this person's gifts that are not bought and whose link is neither null nor
		// empty.
		return database.query(GIFTS_TABLE,
                new String[] { GIFTS_ROW_ID, GIFTS_NAME, GIFTS_BOUGHT,GIFTS_WRAPPED, GIFTS_PERSON_ID, GIFTS_VALUE, GIFTS_NOTE, GIFTS_PICTURE, GIFTS_LINK, GIFTS_POSITION },
                GIFTS_PERSON_ID + "=" + personId + " AND " +
                       GIFTS_BOUGHT + "=0 AND " + GIFTS_LINK + " != '' AND " + GIFTS_LINK + " IS NOT NULL", null, null, null, null);
	}

	/**
	 * The gift in the current row of a cursor from one of the gift queries above.
	 */
	public static Gift toGift(Cursor cursor)
	{
		// Each column is found by name, so projection order does not matter, but all ten must be
		// present or getColumnIndexOrThrow throws IllegalArgumentException.
		return new Gift(cursor.getInt(cursor.getColumnIndexOrThrow(GIFTS_ROW_ID)),
				cursor.getString(cursor.getColumnIndexOrThrow(GIFTS_NAME)),
				cursor.getFloat(cursor.getColumnIndexOrThrow(GIFTS_VALUE)),
				cursor.getInt(cursor.getColumnIndexOrThrow(GIFTS_BOUGHT)),
				cursor.getInt(cursor.getColumnIndexOrThrow(GIFTS_WRAPPED)),
				cursor.getString(cursor.getColumnIndexOrThrow(GIFTS_NOTE)),
				cursor.getString(cursor.getColumnIndexOrThrow(GIFTS_PICTURE)),
				cursor.getInt(cursor.getColumnIndexOrThrow(GIFTS_PERSON_ID)),
				cursor.getString(cursor.getColumnIndexOrThrow(GIFTS_LINK)),
				cursor.getInt(cursor.getColumnIndexOrThrow(GIFTS_POSITION)));
	}
	
	/**
	 * The value is stored as given, and the totals below count bought = 1 as spent and bought = 0
	 * as not purchased.
	 */
	public void setGiftBoughtStatus(int giftId, int bought)
	{
		ContentValues values = new ContentValues();
		values.put(GIFTS_BOUGHT, bought);
		
		database.update(GIFTS_TABLE, values, GIFTS_ROW_ID + " = " + giftId, null);
	}
	
	public void setGiftWrappedStatus(int giftId, int wrapped)
	{
		ContentValues values = new ContentValues();
		values.put(GIFTS_WRAPPED, wrapped);
		
		database.update(GIFTS_TABLE, values, GIFTS_ROW_ID + " = " + giftId, null);
	}

	public float getMoneySpentSoFar(int year)
	{
		float spent = 0;
		Cursor c = null;
		try
		{
			// Joins each bought gift to its person and keeps only people of the given year; for
			// example, bought gifts worth 10 and 15.5 for that year give 25.5.
			c = database.rawQuery("SELECT SUM(" + GIFTS_VALUE + ") FROM " 
					+ GIFTS_TABLE + " g, " 
					+ PEOPLE_TABLE + " p WHERE " 
					+ GIFTS_BOUGHT + " = 1 AND p." + PEOPLE_ROW_ID + " = g." + GIFTS_PERSON_ID
					+ " AND p." + PEOPLE_YEAR + " = " + year, null);
	
			// An aggregate with no GROUP BY yields one row even when nothing matches.
			if (c.moveToFirst()) 
			{
				spent = c.getFloat(0);
			}
		}
		finally
		{
			if (c != null) c.close();
		}
		
		return spent;
	}

	public int getNumGiftsNotPurchased(int year)
	{
		int num = 0;
		Cursor c = null;
		try
		{
			// Counts that year's gifts whose bought flag is 0, through the same person join.
			c = database.rawQuery("SELECT COUNT(*) FROM " 
					+ GIFTS_TABLE + " g, " 
					+ PEOPLE_TABLE + " p WHERE " 
					+ GIFTS_BOUGHT + " = 0 AND p." 
					+ PEOPLE_ROW_ID + " = g." 
					+ GIFTS_PERSON_ID + " AND p." 
					+ PEOPLE_YEAR + " = " + year, null);
	
			if (c.moveToFirst()) 
			{
				num = c.getInt(0);
			}
		}
		finally
		{
			if (c != null) c.close();
		}
		
		return num;
	}

	public int getNumGiftsNotWrapped(int year)
	{
		int num = 0;
		Cursor c = null;
		try
		{
			// Counts unwrapped gifts whether or not they are bought.
			c = database.rawQuery("SELECT COUNT(*) FROM " 
					+ GIFTS_TABLE + " g, " 
					+ PEOPLE_TABLE + " p WHERE " 
					+ GIFTS_WRAPPED + " = 0 AND p." 
					+ PEOPLE_ROW_ID + " = g." 
					+ GIFTS_PERSON_ID + " AND p." 
					+ PEOPLE_YEAR + " = " + year, null);
	
			if (c.moveToFirst()) 
			{
				num = c.getInt(0);
			}
		}
		finally
		{
			if (c != null) c.close();
		}
		
		return num;
	}

	public float getTotalBudget(int year)
	{
		float spent = 0;
		Cursor c = null;
		try
		{
			// Adds the budgets of all people in the year, without looking at gifts.
			c = database.rawQuery("SELECT SUM(" + PEOPLE_BUDGET + ") FROM " 
					+ PEOPLE_TABLE + " WHERE "
					+ PEOPLE_YEAR + " = " + year, null);
	
			if (c.moveToFirst()) 
			{
				spent = c.getFloat(0);
			}
		}
		finally
		{
			if (c != null) c.close();
		}
		
		return spent;
	}

	public int[] getAllYears()
	{
		Cursor c = null;
		int[] years;
		try
		{
			// Each year that has at least one person appears once, newest first.
			c = database.rawQuery("SELECT DISTINCT(" + PEOPLE_YEAR + ") as year" 
					+ " FROM " + PEOPLE_TABLE + " ORDER BY " + PEOPLE_YEAR + " DESC", null);

			years = new int[c.getCount()];
			
			// On an empty result moveToFirst fails and isAfterLast is true, so the loop is skipped
			// and an empty array is returned.
			c.moveToFirst();
			while (!c.isAfterLast()) 
			{
				// The cursor position indexes the array, so two people in one year and one in an
				// earlier year give a two-element array with the later year first.
				years[c.getPosition()] = c.getInt(0);
				c.moveToNext();
			}
		}
		finally
		{
			if (c != null) c.close();
		}
		
		return years;
	}
}
