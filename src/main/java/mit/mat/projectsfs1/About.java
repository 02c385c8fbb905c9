/*
 * Applies the saved font preferences to the about screen's text view (size defaults to 18,
 * typeface from the asset font1.ttf, colour Black), then passes its layout-defined text through
 * Tools.fa.
 */
package mit.mat.projectsfs1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

public class About extends Activity {
	TextView text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		SharedPreferences pref = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
		String font_size= pref.getString("font_size", "18");
		String font_name= pref.getString("font_name", "font1");
		String font_color= pref.getString("font_color", "Black");

		text=(TextView) findViewById(R.id.textView1);
		// The stored size must parse as an integer and the colour must be a form Color.parseColor
		// accepts, or these calls throw.
		text.setTextSize(Integer.valueOf(font_size));
		text.setTypeface(Typeface.createFromAsset(getAssets(), font_name+".ttf"));
		text.setTextColor(Color.parseColor(font_color));
		text.setText(Tools.fa(text.getText().toString()));
	}

}
