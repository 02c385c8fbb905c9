/*
 * Shows one text entry and lets the user add it to or remove it from favorites. onCreate reads the
 * section number, file number, title and optional search term from the intent. It styles both
 * views with the font preferences and loads the asset text through readTextFile, highlighting the
 * search term if one was given. It then builds a favorites key from section, title and file, and
 * uses SelectingFav to set the checkbox and store or delete that key.
 */
package mit.mat.projectsfs1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Content extends Activity {
	
	TextView tvContent,tvTitle;
	int fileNom;
	String title,srch_content;
	int Listnom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_activity);
		
		// "file" arrives as a string and "nom" as an int; Favorites sends "file" as ""+(i+1), so
		// both forms must match what callers put in.
		fileNom=Integer.valueOf(getIntent().getExtras().getString("file"));
		title=getIntent().getExtras().getString("title");
		srch_content=getIntent().getExtras().getString("srch_content");
		Listnom=getIntent().getExtras().getInt("nom");
		tvContent=(TextView) findViewById(R.id.textView1);
		tvTitle=(TextView) findViewById(R.id.textView2);
		tvTitle.setText(title);
		//font properties:
		SharedPreferences pref = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
		String font_size= pref.getString("font_size", "18");
		String font_name= pref.getString("font_name", "font1");
		String font_color= pref.getString("font_color", "Black");
		
		tvContent.setTextSize(Integer.valueOf(font_size));
		tvContent.setTypeface(Typeface.createFromAsset(getAssets(), font_name+".ttf"));
		tvContent.setTextColor(Color.parseColor(font_color));
		
		tvTitle.setTextSize(Integer.valueOf(font_size));
		tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), font_name+".ttf"));
		tvTitle.setTextColor(Color.parseColor(font_color));
		String txt=readTextFile();
		// With a search term, newlines become <br> and every literal occurrence of the term is
		// wrapped in a red font tag before Html.fromHtml; this path shows the raw text without
		// Tools.fa.
		if(srch_content!=null) 
			tvContent.setText(
					Html.fromHtml(txt.replaceAll("\n", "<br>")
							.replace(srch_content,
									"<font color='red'>"+srch_content+"</font>")),TextView.BufferType.SPANNABLE);
		else tvContent.setText(Tools.fa(txt));
		
		//favorites database
		SelectingFav db=new SelectingFav(this);
		final CheckBox chk=(CheckBox) findViewById(R.id.checkBox1);
		db.open();
		final String index=Listnom+"INDX"+
				title.trim().replace("\ufeff", "")+"INDX"+
				(fileNom-1);
		
		boolean is=db.isSelect(index);
		
		chk.setChecked(is);
		
		db.close();
		
		// The box's new state decides the action: checked stores the title under the key,
		// unchecked deletes the key, opening and closing the database around each call.
		chk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(chk.isChecked()){
					db.open();
					db.createEntry(title, index);
					db.close();
				}else{
					db.open();
					db.deleteEntry(index);
					db.close();
				}
			}
		});

	}
	
	


	
	/**
	 * Reads assets/cnt<Listnom>/a_(<fileNom>).txt line by line, e.g. "cnt2/a_(5).txt", and appends
	 * "\n" after every line, so the result ends with a newline; if the asset can't be opened it
	 * returns "Nothing!".
	 */
	private String readTextFile(){
		String text="Nothing!";
		BufferedReader br=null;
		InputStream is = null;
		try {
			is=getResources().getAssets().open("cnt"+Listnom+"/a_("+fileNom+").txt");
			br = new BufferedReader(
					new InputStreamReader(is), 
					8000
					);

			StringBuilder sb=new StringBuilder();
			String x;
			while ((x = br.readLine()) != null) {
				sb.append(x+"\n");
			} 
			text=sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return text;
	}
	
	
	
	
}
