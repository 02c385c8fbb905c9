/*
 * Lists the saved favorites and lets the user open or delete them. Each stored item is split on
 * "OMID": the part before is the shown title, the part after is the key Content builds, whose text
 * before the first "INDX" is the section number. setListItems rereads the database into a fresh
 * FavAdapter on create, on resume and after a delete. A tap finds the title in the matching
 * section's titles.txt to recover the file number and opens Content; a long press asks for
 * confirmation and deletes by key.
 */
package mit.mat.projectsfs1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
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

public class Favorites extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	SelectingFav db;
	String[] fav_items;
	ArrayAdapter<String> adapter;
	ListView list1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		
		db=new SelectingFav(this);
		list1=(ListView) findViewById(R.id.listView1);
		
		setListItems();
		
		list1.setOnItemLongClickListener(this);
		list1.setOnItemClickListener(this);
	}
	/**
	 * Replaces the adapter instead of updating it, so the list always mirrors the database's
	 * current contents.
	 */
	private void setListItems() {
		fav_items=getFavItems();
		adapter = new FavAdapter(this, R.layout.list_item, R.id.textView1, fav_items);
		list1.setAdapter(adapter);
		list1.invalidateViews();
	}
	private String[] getFavItems() {
		db.open();
		String[] h=db.getData();
		db.close();
		return h;
	}
	/**
	 * Rebuilding here picks up entries added or removed in Content and font changes made in the
	 * settings screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setListItems();
	}
	@Override
	public boolean onItemLongClick(final AdapterView<?> ad, View v,
			final int position, long arg3) {
		
		AlertDialog.Builder delOK_Q = new AlertDialog.Builder(this);
        
        delOK_Q.setMessage(getResources().getString(R.string.delOK))
                .setPositiveButton(getResources().getString(R.string.Yes),
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                    int which) {
                                    	//fav database
                                		db.open();
                                		// The second OMID part is the same key Content passed to
                                		// createEntry, so deleting by it removes exactly that
                                		// favorite.
                                		db.deleteEntry((ad.getItemAtPosition(position).toString().split("OMID")[1]));
                                		db.close();
                                		
                                		setListItems();
                                		
                                    }

                                })
                .setNegativeButton(getResources().getString(R.string.No), null)
                .create().show();
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> ad, View v, int position, long id) {
		// Tries sections 0 to 4 in turn, reading cnt(j+1)/titles.txt each time, and opens the
		// first line whose cleaned title equals the item's name and whose section equals j+1.
		for(int j=0;j<5;j++){
				String[] tmpList=readItems(j);
				String tName=ad.getItemAtPosition(position).toString().split("OMID")[0];
				for (int i = 0; i < tmpList.length; i++) {
					String title =tmpList[i].trim().replace("\ufeff", "");
					// For an item "LessonOMID2INDXLessonINDX4" the section is 2, so only j=1 can
					// match; if "Lesson" is line index 4 of cnt2/titles.txt, the file sent is "5".
					if(title.equals(tName) && Integer.valueOf(ad.getItemAtPosition(position).toString().split("OMID")[1].split("INDX")[0])==j+1){
						int nom=Integer.valueOf(ad.getItemAtPosition(position).toString().split("OMID")[1].split("INDX")[0]);
						Intent intent=new Intent(this, Content.class);
						intent.putExtra("nom", nom);//1-5
						// Line index i maps to file i+1, the reverse of the fileNom-1 Content
						// stores in the key, so the same text file is reopened.
						intent.putExtra("file", ""+(i+1));//correct file
						intent.putExtra("title", tmpList[i]);
						startActivity(intent);
						return;
					}
				}
			
		}
	}
	/**
	 * Takes a zero-based section and reads assets/cnt<nom+1>/titles.txt, returning one array
	 * element per line.
	 */
	private String[] readItems(int nom) {
		String[] itemsa=null;
		BufferedReader br=null;
		InputStream is = null;
		try {
			is=getResources().getAssets().open("cnt"+(nom+1)+"/titles.txt");
			br = new BufferedReader(
					new InputStreamReader(is), 
					8000
					);

			StringBuilder sb=new StringBuilder();
			String x;
			while ((x = br.readLine()) != null) {
				// Strips every character outside \p{Graph}, keeping only newline, carriage return,
				// tab and space, so titles compare equal to the cleaned names stored in favorites.
				x=x.replaceAll("[^\\p{Graph}\n\r\t ]", "");
				sb.append(x+"\n");
			} 
			itemsa=sb.toString().split("\n");
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return itemsa;
	}
	
	
	/**
	 * Builds each row by inflating a new list_item view, showing only the title part before
	 * "OMID", hiding the second label and applying the current font preferences.
	 */
	private class FavAdapter extends ArrayAdapter<String>{
		String[] list_items;
		public FavAdapter(
				Context context,
				int resource, int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
			this.list_items=objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.list_item, parent, false);
			TextView label=(TextView)row.findViewById(R.id.textView1);
			TextView label2=(TextView)row.findViewById(R.id.textView2);
			label2.setVisibility(View.GONE);
			label.setText(list_items[position].split("OMID")[0]);
			
			//font properties:
			SharedPreferences pref = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
			String font_size= pref.getString("font_size", "18");
			String font_name= pref.getString("font_name", "font1");
			String font_color= pref.getString("font_color", "Black");
			label.setTextSize(Integer.valueOf(font_size));
			label.setTypeface(Typeface.createFromAsset(getAssets(), font_name+".ttf"));
			label.setTextColor(Color.parseColor(font_color));
			
			return row;
		}
		
	}
}
