/*
 * Runs the main screen: a list of section names from the MainTitles array, buttons opening
 * Favorites and Searching, and a menu opening Setting and About. Tapping a section opens
 * SubTitleActivity with its 1-based number. OmidAdapter draws each row with the saved font
 * preferences, and onResume rebuilds the list so changes made in Setting show up on return.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class MainTitleActivity extends Activity implements AdapterView.OnItemClickListener {
	Button btn_srch,btn_fav;
	String[] items;

	ArrayAdapter<String> adapter;
	ListView listy;
	/**
	 * Adapter that creates a fresh row for every position without reusing convertView, reading the
	 * font preferences each time so rows always reflect the current settings.
	 */
	private class OmidAdapter extends ArrayAdapter<String>{
		private String[] aitems;
		public OmidAdapter(Context context, int resource,int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
			this.aitems=objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.list_item, parent, false);
			TextView label=(TextView)row.findViewById(R.id.textView1);
			TextView label2=(TextView)row.findViewById(R.id.textView2);
			label.setText(aitems[position]);


			//font properties:
			SharedPreferences pref = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
			String font_size= pref.getString("font_size", "18");
			String font_name= pref.getString("font_name", "font1");
			String font_color= pref.getString("font_color", "Black");
			label.setTextSize(Integer.valueOf(font_size));
			label.setTypeface(Typeface.createFromAsset(getAssets(), font_name+".ttf"));
			label.setTextColor(Color.parseColor(font_color));
			label2.setTypeface(Typeface.createFromAsset(getAssets(), font_name+".ttf"));
			// The second label gets the font but is hidden, so each row shows only the section
			// name.
			label2.setVisibility(View.GONE);
			return row;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		btn_fav=(Button) findViewById(R.id.button1);
		btn_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainTitleActivity.this, Favorites.class));
			}});
		btn_srch=(Button) findViewById(R.id.button2);
		btn_srch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainTitleActivity.this, Searching.class));

			}
		});
		listy=(ListView) findViewById(R.id.listView1);

		setListItems();

		listy.setOnItemClickListener(this);

	}

	/**
	 * Creates a new adapter from the string array rather than changing the old one; this is what
	 * lets onResume apply new fonts.
	 */
	private void setListItems() {
		items=getResources().getStringArray(R.array.MainTitles);
		adapter=new OmidAdapter(this, R.layout.list_item, R.id.textView1, items);
		listy.setAdapter(adapter);
		listy.invalidateViews();
	}	
	/**
	 * onResume also runs right after onCreate, so on first launch the list is built twice; later
	 * calls refresh it after returning from Setting.
	 */
	@Override
	protected void onResume() {
		Log.i("MainTitleActivity", "OnResume!");
		setListItems();
		adapter.notifyDataSetChanged();
		super.onResume();
	}
	@Override
	public void onItemClick(AdapterView<?> ad, View v, int position, long id) {
		Intent intent=new Intent(this, SubTitleActivity.class);
		// Positions are 0-based but section numbers start at 1, so the first entry sends nom 1,
		// which other screens use in the cnt1 asset folder name.
		intent.putExtra("nom", position+1);
		startActivity(intent);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Returns true for every item, including ids not handled here, so the selection is always
	 * reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			startActivity(new Intent(MainTitleActivity.this, Setting.class));
			break;
		case R.id.action_about:
			startActivity(new Intent(MainTitleActivity.this, About.class));
			break;
		default:
			break;
		}
		return true;
	}



}
