/*
 * Manages the SQLite file Reminder.db at schema version 2, which holds two tables: event rows and
 * name/value setting rows. onCreate builds both tables and seeds the default settings when the
 * file is first made. insertEvent and the two count methods open, use and close the database
 * themselves. The query methods return open cursors, which the caller reads and closes. Table and
 * column names appear both in public fields and as literals in SQL here and in
 * EventUpdateListener, so they must change together.
 */
package app.reminder.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReminderDbHelper extends SQLiteOpenHelper {

	public String occasionColumn = "OCCASION";
	public String contactNoColumn = "CONTACT_NO";
	public String smsFlagColumn = "SMS_FLAG";
	public String smsDataColumn = "SMS_DATA";

	public String nameColumn = "NAME";
	public String dateColumn = "DATE";
	public String dayColumn = "DAY";
	public String monthColumn = "MONTH";
	public String alarmFlagColumn = "ALARM_FLAG";
	public String alarmDayColumn = "ALARM_DAY";
	public String alarmMonthColumn = "ALARM_MONTH";
	public String alarmTimeColumn = "ALARM_TIME";

	public String settingValueColumn = "SETTING_PARAM_VALUE";

	/**
	 * dataTableName feeds every event query, while the seeding inserts in onCreate name
	 * Reminder_setting literally, matching settingTableName.
	 */
	public String dataTableName = "Reminder_data2";
	public String settingTableName = "Reminder_setting";

	public ReminderDbHelper(Context context) {
		// Version 2 is passed to SQLiteOpenHelper, so a file created at a lower version reaches
		// onUpgrade instead of onCreate.
		super(context, "Reminder.db", null,2);
	}

	public boolean insertEvent(String occasion, String nameOfPerson,
			String date, int day, int month, String alarmFlag, int alarmDay, int alarmMonth, String alarmTime, String contactNo, String smsFlag, String smsData) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put(occasionColumn, occasion);
		contentValues.put(nameColumn, nameOfPerson);
		contentValues.put(dateColumn, date);
		contentValues.put(dayColumn, day);
		contentValues.put(monthColumn, month);
		contentValues.put(alarmFlagColumn, alarmFlag);
		contentValues.put(alarmDayColumn, alarmDay);
		contentValues.put(alarmMonthColumn, alarmMonth);
		contentValues.put(alarmTimeColumn, alarmTime);
		contentValues.put(contactNoColumn, contactNo);
		contentValues.put(smsFlagColumn, smsFlag);
		contentValues.put(smsDataColumn, smsData);

		// insert returns -1 on failure, for example when a NOT NULL column such as OCCASION is
		// given null. Only the three SMS-related columns accept null.
		long rowId = db.insert(dataTableName, null, contentValues);
		db.close();
		if (rowId != -1)
			return true;
		return false;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// DAY and MONTH are stored as integers beside the DATE text, so queries can filter and
		// sort by them.
		String createDataTable = "create table " +dataTableName+
				" (OCCASION TEXT NOT NULL,NAME TEXT NOT NULL, DATE TEXT NOT NULL, DAY INTEGER NOT NULL, MONTH INTEGER NOT NULL, ALARM_FLAG TEXT NOT NULL, ALARM_DAY INTEGER NOT NULL, ALARM_MONTH INTEGER NOT NULL, ALARM_TIME TEXT NOT NULL, CONTACT_NO TEXT, SMS_FLAG TEXT, SMS_DATA TEXT)";
		String createSettingTable = "create table "+settingTableName+
				" ( SETTING_PARAM_NAME TEXT NOT NULL, SETTING_PARAM_VALUE TEXT NOT NULL)";

		db.execSQL(createDataTable);
		db.execSQL(createSettingTable);
		// These seven defaults are inserted only here, at first creation. updateSetting changes
		// existing rows and never adds one.
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('RingtonePath','Default')");
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('RingtoneName','Default')");
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('AutomaticBackup','Yes')");
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('DeleteOldCusEvents','No')");
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('NoOfDays','1')");
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('CancelAllAlarm','No')");
		db.execSQL("insert into Reminder_setting (SETTING_PARAM_NAME,SETTING_PARAM_VALUE) values('MuteAllAlarm','No')");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No table is altered on upgrade, so the tables built by onCreate carry over unchanged.
		System.out.println("oldVersion = " + oldVersion	+ "| newVersion = " + newVersion);

	}

	public boolean updateSetting(String paramName, String paramVal) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put(settingValueColumn, paramVal);

		// Returns true when at least one row has paramName and false otherwise, for example for a
		// name not seeded in onCreate.
		int rows = db.update(settingTableName, contentValues,
				"SETTING_PARAM_NAME = ?\n", new String[] { paramName });

		if (rows > 0)
			return true;
		else
			return false;
	}

	public Cursor queryEventsFromDay(String occasion, int day, int month) {
		SQLiteDatabase db = this.getWritableDatabase();
		// day and month are concatenated into the SQL and occasion is bound. For day 20 and month
		// 3, the cursor holds that occasion's rows from day 20 to 31 of month 3, sorted by day.
		Cursor cursor = db.rawQuery(
				"select * from " +dataTableName+
						" where MONTH="+ month + " AND (DAY>=" + day
						+ " AND DAY<=31) AND OCCASION=?"
						+ " ORDER BY MONTH, DAY ASC", new String[] { String.valueOf(occasion) });

		return cursor;
	}

	/**
	 * Counts rows equal on every stored field except the DATE text. Numbers are inlined and
	 * strings are bound through String.valueOf, so a null argument is compared as the text "null"
	 * and never matches a NULL column.
	 */
	public int countMatchingEvents(String occasion, String nameOfPerson, 
			int day, int month, String alarmFlag, int alarmDay, 
			int alarmMonth, String alarmTime, String contactNo, String smsFlag, String smsData) {
		SQLiteDatabase db = this.getReadableDatabase();
		StringBuilder builder = new StringBuilder();
		builder.append("select * from ").append(dataTableName).append(" where OCCASION = ?").append(
				" AND NAME = ?")
				.append(" AND DAY=")
				.append(day)
				.append(" AND MONTH=")
				.append(month)
				.append(" AND ALARM_FLAG=?")
				.append(" AND ALARM_DAY=")
				.append(alarmDay)
				.append(" AND ALARM_MONTH=")
				.append(alarmMonth)
				.append(" AND ALARM_TIME=?")
				.append(" AND CONTACT_NO=?")
				.append(" AND SMS_FLAG=?")
				.append(" AND SMS_DATA=?");
		
		Cursor cursor = db.rawQuery(builder.toString(),
				new String[] { String.valueOf(occasion), String.valueOf(nameOfPerson), String.valueOf(alarmFlag),
						String.valueOf(alarmTime), String.valueOf(contactNo), String.valueOf(smsFlag),
						String.valueOf(smsData) });
		int recordNo = cursor.getCount();
		cursor.close();
		db.close();
		return recordNo;
	}

	/**
	 * Counts rows sharing occasion, name, day and month, whatever their alarm and SMS fields; 0
	 * means no such event exists.
	 */
	public int countEventsByNameDate(String occasion, String nameOfPerson, 
			int day, int month) {
		SQLiteDatabase db = this.getReadableDatabase();
		StringBuilder builder = new StringBuilder();
		builder.append("select * from ").append(dataTableName).append(" where OCCASION = ?").append(
				" AND NAME = ?")
				.append(" AND DAY=")
				.append(day)
				.append(" AND MONTH=")
				.append(month);
		
		Cursor cursor = db.rawQuery(builder.toString(),
				new String[] { String.valueOf(occasion), String.valueOf(nameOfPerson) });
		int recordNo = cursor.getCount();
		cursor.close();
		db.close();
		return recordNo;
	}

	/**
	 * The cursor has the single SETTING_PARAM_VALUE column and no rows for an unknown name.
	 */
	public Cursor querySetting(String paramName) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select SETTING_PARAM_VALUE from " + settingTableName +
						" where SETTING_PARAM_NAME" + "=?", new String[] { String.valueOf(paramName) });

		return cursor;
	}

	public Cursor queryAllEvents() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns every event, ordered by month and then by day, both ascending.
		Cursor cursor = db.rawQuery("select * from " + dataTableName +
				" ORDER BY MONTH, DAY ASC", null);

		return cursor;
	}
}
