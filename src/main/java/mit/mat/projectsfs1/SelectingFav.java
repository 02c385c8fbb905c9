/*
 * Stores favourite articles in one SQLite table, each row holding a display title and a text key
 * in the h_index column. Callers create the object with a Context and must call open() before any
 * insert, query or delete, then close() when finished; the nested helper creates the table on
 * first use. Rows are found and removed by exact match on the key string.
 */
package mit.mat.projectsfs1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SelectingFav {
	/**
	 * Column names shared by the create statement and every query; _id is the auto-increment
	 * primary key.
	 */
	public static String KEY_ROWID = "_id";
	public static String KEY_TITLE = "title";
	public static String KEY_INDEX = "h_index";

	private static String DATABASE_NAME = "omid_faves";
	private static String DATABASE_TABLE = "omidfav";
	private static int DATABASE_VERSION = 1;
	private FavHelper faving;
	private SQLiteDatabase fav_database;
	private Context context;

	public SelectingFav(Context c) {
		this.context = c;
	}

	/**
	 * Builds a fresh helper and opens a writable database on each call; returns this so callers
	 * can chain, as in new SelectingFav(c).open().
	 */
	public SelectingFav open() throws SQLException {
		faving = new FavHelper(context);
		fav_database = faving.getWritableDatabase();
		return this;
	}

	public void close() {
		faving.close();
	}

	public long createEntry(String title, String ids) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_TITLE, title);
		cv.put(KEY_INDEX, ids);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, such as when a
		// null violates NOT NULL.
		return fav_database.insert(DATABASE_TABLE, null, cv);
	}

	public String[] getData() throws SQLException {
		String[] cols = { KEY_ROWID, KEY_TITLE, KEY_INDEX };

		Cursor c = fav_database.query(DATABASE_TABLE, cols, null, null, null,
				null, null);

		int iTitle = c.getColumnIndex(KEY_TITLE);
		int iIndex = c.getColumnIndex(KEY_INDEX);

		ArrayList<String> results_array = new ArrayList<String>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			// Each result joins title and key with the literal "OMID", e.g.
			// "IntroOMID2INDXIntroINDX0", so a reader splits on that token to get both parts back.
			results_array.add(c.getString(iTitle) + "OMID" + c.getString(iIndex));
		}
		c.close();
		return results_array.toArray(new String[results_array.size()]);
	}

	public boolean isSelect(String name) throws SQLException {
		Log.i("isSelect:name = ", name);
		String[] columns = new String[] { KEY_ROWID, KEY_TITLE,
				KEY_INDEX };
		// Bound "=?" argument matches the whole key exactly; any count above zero means the key is
		// already a favourite.
		Cursor c = fav_database.query(DATABASE_TABLE, columns, KEY_INDEX
				+ "=?", new String[] { name }, null, null, null, null);
		int count = c.getCount();
		c.close();
		if (count == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void deleteEntry(String name) throws SQLException {
		// Removes every row whose key equals name, so duplicate entries with one key all go at
		// once.
		fav_database.delete(DATABASE_TABLE, KEY_INDEX + "=?",
				new String[] { name });
	}

	private static class FavHelper extends SQLiteOpenHelper {

		public FavHelper(Context c) {
			super(c, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + KEY_ROWID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_TITLE
					+ " TEXT NOT NULL, " + KEY_INDEX
					+ " TEXT NOT NULL);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, deleting all saved favourites, before recreating
			// it empty.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}

	}
}
