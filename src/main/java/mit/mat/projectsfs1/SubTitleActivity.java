/*
 * Shows the titles of one content folder, cnt<nom>, whose number arrives as the "nom" intent
 * extra, and marks each title as a favourite or not. Titles come from the folder's titles.txt,
 * cleaned of a byte-order mark and non-printing characters. Each row asks SelectingFav whether its
 * key exists; a long press adds or removes that key and redraws the list, and a tap opens Content
 * for the article. The key has the form nom + "INDX" + title + "INDX" + position, so one title
 * listed at two positions gets two separate favourites.
 */
package mit.mat.projectsfs1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SubTitleActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	int nom;
	String[] items;
	ArrayAdapter<String> adapter;
	ListView listy;
	SelectingFav db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);
		// getExtras() is read without a null check, so the starting intent must carry an int "nom"
		// extra.
		nom = getIntent().getExtras().getInt("nom");
		db = new SelectingFav(this);
		listy = (ListView) findViewById(R.id.listView1);
		setListItems();
		listy.setOnItemClickListener(this);
		listy.setOnItemLongClickListener(this);
	}

	private void setListItems() {
		items = readItems();
		adapter = new OmidAdapter(this, R.layout.list_item,
				R.id.textView1, items);
		listy.setAdapter(adapter);
		listy.invalidateViews();
	}

	@Override
	protected void onResume() {
		Log.i("SubTitleActivity", "OnResume!");
		// Rebuilding on resume refreshes the favourite marks after returning from another screen
		// that may have changed them.
		setListItems();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	private String[] readItems() {
		InputStream is = null;
		String[] itemsa = null;
		try {
			is = getResources().getAssets().open("cnt"+nom+"/titles.txt");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is), 8000);
			String line = null;
			StringBuilder sb = new StringBuilder();
			try {
				while ((line = reader.readLine()) != null) {
					// Removes the byte-order mark, which trim does not strip, then keeps only
					// visible characters, spaces, tabs and line breaks.
					line = line.trim().replace("\ufeff", "");
					line = line.replaceAll("[^\\p{Graph}\n\r\t ]", "");
					sb.append(line + "\n");
				}
				// Each cleaned line becomes one list entry; blank lines at the end of the file are
				// dropped by split.
				itemsa = sb.toString().split("\n");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException eio) {
			eio.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return itemsa;
	}

	private class OmidAdapter extends ArrayAdapter<String> {
		private String[] aitems;

		public OmidAdapter(Context context, int resource,
				int resourceval, String[] objects) {
			super(context, resource, resourceval, objects);
			aitems = objects;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {

			// Inflates a new row for every position and opens the database per row, so the
			// favourite mark always reflects the table's current state.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater
					.inflate(R.layout.list_item, parent, false);
			TextView textView = (TextView) view.findViewById(R.id.textView1);
			TextView subText = (TextView) view.findViewById(R.id.textView2);

			textView.setText(aitems[position]);
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// Apply the user's font settings to the row title
			String font_size = pref.getString("font_size", "18");
			String font_name = pref.getString("font_name", "font1");
			String font_color = pref.getString("font_color", "Black");
			textView.setTextSize(Integer.valueOf(font_size));
			Typeface myFont = Typeface.createFromAsset(getAssets(), font_name
					+ ".ttf");
			textView.setTypeface(myFont);
			textView.setTextColor(Color.parseColor(font_color));

			subText.setTypeface(myFont);
			db.open();
			// Example: in folder 2, title "Intro" at position 0 is looked up as "2INDXIntroINDX0".
			if (db.isSelect(nom+"INDX"+aitems[position].trim().replace("\ufeff", "")+"INDX"+position)) {
				subText.setText("Selected!");
			} else {
				subText.setText("Not Selected!");
			}
			db.close();
			return view;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> ad, View v, int position,
			long id) {
		Intent i = new Intent(this, Content.class);
		i.putExtra("nom", nom);
		// The file number is the 1-based row position, matching the a_(n).txt naming, e.g. row 0
		// opens article "1".
		i.putExtra("file", "" + (position + 1));
		i.putExtra("title", ad.getItemAtPosition(position).toString());
		startActivity(i);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> ad, View view,
			int position, long id) {
		// Toggles the favourite: the key is checked first, then deleted if present or inserted
		// with the cleaned title if not, opening and closing the database around each step.
		db.open();
		boolean isin = db.isSelect(nom+"INDX"+ad.getItemAtPosition(position).toString()+"INDX"+position);
		db.close();
		if (isin) {
			//already selected,delete
			db.open();
			db.deleteEntry(nom+"INDX"+ad.getItemAtPosition(position).toString()+"INDX"+position);
			db.close();
		} else {
			db.open();
			db.createEntry(ad.getItemAtPosition(position).toString().trim().replace("\ufeff", ""),nom+"INDX"+ ad.getItemAtPosition(position).toString()+"INDX"+position);
			db.close();
		}
		// Rebuilding the adapter makes the rows redraw with the new Selected or Not Selected mark.
		setListItems();
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Settings and About each open their own screen; every menu selection reports as handled.
		case R.id.action_settings:
			Intent i = new Intent(this, Setting.class);
			startActivity(i);
			break;
		case R.id.action_about:
			Intent about = new Intent(this, About.class);
			startActivity(about);
			break;
		}
		return true;
	}
}
