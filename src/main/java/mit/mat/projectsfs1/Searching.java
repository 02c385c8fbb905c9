/*
 * Searches the article text files of five asset folders, cnt1 to cnt5, for the phrase typed into
 * the search field, lists the titles of the articles that contain it, and opens the Content screen
 * for a tapped result. Pressing the button runs onClick, which reads each folder's titles.txt,
 * then reads one text file per title line and records every match in three parallel lists. Those
 * lists are frozen into arrays that both the list adapter and onItemClick index by row, so a
 * result can only be tapped after a search has filled them. The search field and every result row
 * take their font size, typeface and colour from the default shared preferences.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Searching extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	EditText et;
	Button btn_srch;
	ListView list1;
	/**
	 * Parallel result arrays: for row k, srch_items[k] is the matching title, srch_nom[k] its
	 * folder number and srch_pos[k] its 1-based article number, all as strings; they stay null
	 * until the first search.
	 */
	String[] srch_items,srch_pos, srch_nom;
	/**
	 * Working lists filled during one search, in step with one another, and cleared at the start
	 * of each click before being copied into the arrays above.
	 */
	ArrayList<String> srch_array=new ArrayList<String>();
	ArrayList<String> finded_pos=new ArrayList<String>();
	ArrayList<String> finded_nom=new ArrayList<String>();
	ArrayAdapter<String> adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searching);
		initItems();
	}

	private void initItems() {
		btn_srch = (Button) findViewById(R.id.button1);
		btn_srch.setOnClickListener(this);
		et = (EditText) findViewById(R.id.editText1);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Apply the user's font settings to the search field
		String font_size = pref.getString("font_size", "18");
		String font_name = pref.getString("font_name", "font1");
		String font_color = pref.getString("font_color", "Black");
		// font_size is stored as a string and must parse as an integer; font_name names an asset,
		// so the default "font1" loads "font1.ttf", and font_color goes to Color.parseColor, which
		// takes names such as "Black" or hex forms like "#FF0000".
		et.setTextSize(Integer.valueOf(font_size));
		Typeface myFont = Typeface.createFromAsset(getAssets(), font_name
				+ ".ttf");
		et.setTypeface(myFont);
		et.setTextColor(Color.parseColor(font_color));
		list1 = (ListView) findViewById(R.id.listView1);
		list1.setOnItemClickListener(this);
	}

	/**
	 * Reads a whole asset as text, appending "\n" after every line; if the asset cannot be opened
	 * or read, the starting value "Nothing!" is returned instead of the text.
	 */
	private String readFile(String fn) {
		InputStream is = null;
		String s = "Nothing!";
		try {
			is = getResources().getAssets().open(fn);

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is), 8000);
			String line = null;
			StringBuilder sb = new StringBuilder();
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				s = sb.toString();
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
		return s;
	}

	@Override
	public void onClick(View v) {
		InputStream is=null;
		// The query is trimmed once here and matched as a plain, case-sensitive substring; an
		// empty query matches every article, because every string contains "".
		String srch_case=et.getText().toString().trim();
		srch_array.clear();
		finded_pos.clear();
		finded_nom.clear();
		// The folder count is fixed at five, so cnt1 to cnt5 are always scanned in that order and
		// results keep folder order, then title order.
		for (int i = 0; i < 5; i++) {
			is=null;
			try {
				is = getResources().getAssets().open("cnt"+(i+1)+"/titles.txt");

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is), 8000);
				String line = null;
				StringBuilder sb = new StringBuilder();
				try {
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			
				// String.split drops trailing empty strings, so blank lines at the end of
				// titles.txt add no articles; title j pairs with a_(j+1).txt, so the first title
				// (j = 0) is searched in a_(1).txt.
				String[] titles = sb.toString()
						.split("\n");
				for (int j = 0; j < titles.length; j++) {
					String file_text=readFile("cnt" + (i + 1) + "/a_("
							+ (j + 1) + ").txt");
					// Example: a hit in cnt2 on the third title (i = 1, j = 2) adds titles[2] to
					// the results, "2" to finded_nom and "3" to finded_pos.
					if(file_text.trim().contains(srch_case)){
						Log.i("Searching", "in:"+file_text.indexOf(srch_case));
						srch_array.add(titles[j]);
						finded_nom.add(""+(i+1));
						finded_pos.add(""+(j+1));
						Log.i("Searching", "cnt" + (i + 1) + "/a_("
								+ (j + 1) + ").txt");
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The lists are copied into arrays before the adapter is built, so the rows shown and the
		// arrays read on a tap hold the same entries.
		srch_items=srch_array.toArray(new String[srch_array.size()]);
		srch_pos=finded_pos.toArray(new String[finded_pos.size()]);
		srch_nom=finded_nom.toArray(new String[finded_nom.size()]);
		initList();
		
		
	}

	private void initList() {

		// A new adapter is built for every search, so the previous results are replaced rather
		// than added to.
		adapter = new srchAdapter(this, R.layout.list_item,
				R.id.textView1, srch_items);
		list1.setAdapter(adapter);

	}

	private class srchAdapter extends ArrayAdapter<String>{
		
		String[] items; 
		
		public srchAdapter(Context context, int resource, int resourceval,
				String[] objects) {
			super(context, resource, resourceval, objects);  
			items = objects; 
			
			
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			
			LayoutInflater inflater = (LayoutInflater) 
					getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			// A new row view is inflated for every position; the second text view is hidden
			// because result rows show only the title.
			View view = inflater.inflate(R.layout.list_item, parent, false); 
			TextView textView = (TextView) view.findViewById(R.id.textView1); 
			TextView subText = (TextView) view.findViewById(R.id.textView2); 
			subText.setVisibility(View.GONE);
			
			textView.setText(items[position]);  
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
			
			// Apply the user's font settings to the row title
			String font_size=pref.getString("font_size", "18");
			String font_name=pref.getString("font_name", "font1");
			String font_color=pref.getString("font_color", "Black");
			textView.setTextSize(Integer.valueOf(font_size));
			Typeface myFont = Typeface.createFromAsset(getAssets(), font_name+".ttf");
			textView.setTypeface(myFont);
			textView.setTextColor(Color.parseColor(font_color));
			
	        
			return view;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Content gets the article number as a string, the folder number as an int and the trimmed
		// text currently in the search field.
		Intent i = new Intent(this, Content.class);
		i.putExtra("file", srch_pos[position]);
		i.putExtra("title", srch_items[position]);
		i.putExtra("nom", Integer.valueOf(srch_nom[position]));
		i.putExtra("srch_content", et.getText().toString().trim());
		Log.i("Searching", "cnt"+
                Integer.valueOf(srch_nom[position])
				+ "/a_(" + srch_pos[position]
				+ ").txt");
		Log.i("Searching", srch_items[position]);
        startActivity(i);
		
	}

}
