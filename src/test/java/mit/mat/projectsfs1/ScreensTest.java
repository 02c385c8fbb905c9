/*
 * Drives the app's screens under Robolectric, starting from a fresh MainTitleActivity, and checks
 * the lists, extras, favourites, search and settings a user would see. Each step goes through
 * small helpers. start and next pop the intent the last screen recorded and build the named
 * activity from it. list, text, tap and longPress lay out and touch a screen's listView1 rows.
 * idle runs the posted main-looper work before anything is read.
 */
package mit.mat.projectsfs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Every screen, reached from MainTitleActivity as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * JUnit makes a new test instance for each test, so every test starts from its own created and
	 * resumed main screen.
	 */
	private final MainTitleActivity main = Robolectric.setupActivity(MainTitleActivity.class);

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		return start(from, cls).get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls check successive
	 * starts. The same intent is used to build the target, which passes its extras on, and setup
	 * takes the target to the resumed state.
	 */
	private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/**
	 * Runs the tasks waiting on the main looper, such as a posted list refresh or a dialog, before
	 * the test reads the result.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * populateItems makes the ListView create its row views from the adapter, so getChildAt(row)
	 * works. It runs on every call so that rows redrawn after a change are read fresh.
	 */
	private static ListView list(Activity a) {
		ListView list = a.findViewById(R.id.listView1);
		shadowOf(list).populateItems();
		return list;
	}

	private static String text(Activity a, int row, int id) {
		return ((TextView) list(a).getChildAt(row).findViewById(id)).getText().toString();
	}

	private static void tap(Activity a, int row) {
		shadowOf(list(a)).performItemClick(row);
		idle();
	}

	private static void longPress(Activity a, int row) {
		ListView list = list(a);
		// Calls the screen's own long-click listener directly with the row's view, passing the row
		// as both position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
		idle();
	}

	/** Opens the screen's options menu, built by its own onCreateOptionsMenu, and picks item. */
	private static void menu(Activity a, int item) {
		// The menu is built off screen, so findItem gives null if the screen's onCreateOptionsMenu
		// does not add item.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(menu.findItem(item));
	}

	/**
	 * k is the zero-based row on the main list.
	 */
	private SubTitleActivity category(int k) {
		tap(main, k);
		return next(main, SubTitleActivity.class);
	}

	@Test
	public void browseACategory() {
		SubTitleActivity sub = category(3);
		// Row 3 arrives as nom 4, one more than the zero-based row.
		assertEquals(4, sub.getIntent().getIntExtra("nom", 0));
		assertEquals(2, list(sub).getCount());
		assertEquals("Persian Poetry", text(sub, 1, R.id.textView1));
		assertEquals("Not Selected!", text(sub, 1, R.id.textView2));
		menu(sub, R.id.action_settings);
		next(sub, Setting.class);
	}

	@Test
	public void readAnArticleShapedByToolsFa() {
		SubTitleActivity sub = category(3);
		tap(sub, 1);
		Content content = next(sub, Content.class);
		assertEquals("2", content.getIntent().getStringExtra("file"));
		assertEquals("Persian Poetry", ((TextView) content.findViewById(R.id.textView2)).getText());
		String shown = ((TextView) content.findViewById(R.id.textView1)).getText().toString();
		assertTrue(shown.startsWith("Hafez and Saadi"));
		// The shown article has gone through Tools.fa, so the Persian letters appear in their
		// joined presentation forms.
		assertTrue(shown.contains("\ufe91\ufee8\ufef2")); // beh-noon-yeh joined: "بنی"
	}

	@Test
	public void longPressTogglesTheFavourite() {
		SubTitleActivity sub = category(0);
		// Only the long-pressed row changes, and a second long press on it clears the mark again.
		longPress(sub, 1);
		assertEquals("Selected!", text(sub, 1, R.id.textView2));
		assertEquals("Not Selected!", text(sub, 0, R.id.textView2));
		longPress(sub, 1);
		assertEquals("Not Selected!", text(sub, 1, R.id.textView2));
	}

	@Test
	public void articleCheckboxAgreesWithTheTitles() {
		tap(main, 1);
		// The controller is kept so that the test can pause and resume the list screen around the
		// article, as happens when the article covers it.
		ActivityController<SubTitleActivity> back = start(main, SubTitleActivity.class);
		SubTitleActivity sub = back.get();
		tap(sub, 1);
		back.pause();
		CheckBox box = next(sub, Content.class).findViewById(R.id.checkBox1);
		box.performClick();
		// The label is read only after resume, so the test expects the list to pick up the
		// checkbox change when it comes back.
		back.resume();
		assertEquals("Selected!", text(sub, 1, R.id.textView2));
		tap(sub, 1);
		back.pause();
		box = next(sub, Content.class).findViewById(R.id.checkBox1);
		// A favourite set from the article shows as already ticked when the article is opened
		// again.
		assertTrue(box.isChecked());
		box.performClick();
		back.resume();
		assertEquals("Not Selected!", text(sub, 1, R.id.textView2));
	}

	@Test
	public void favouritesOpenAndDeleteAfterYes() {
		// Row 1 of category 4 becomes the only favourite, so it is row 0 in Favorites.
		longPress(category(4), 1);
		main.findViewById(R.id.button1).performClick();
		Favorites favs = next(main, Favorites.class);
		assertEquals("Caspian Coast", text(favs, 0, R.id.textView1));
		tap(favs, 0);
		Content content = next(favs, Content.class);
		// The article keeps its category's number, 4 + 1 = 5, when opened from Favorites.
		assertEquals(5, content.getIntent().getIntExtra("nom", 0));
		assertTrue(((CheckBox) content.findViewById(R.id.checkBox1)).isChecked());
		longPress(favs, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(favs.getString(R.string.delOK), shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work is finished on the looper before the list is counted.
		idle();
		assertEquals(0, list(favs).getCount());
	}

	@Test
	public void favouriteTitledAsInAnotherCategoryOpensItsOwnArticleOnce() {
		longPress(category(4), 2);
		main.findViewById(R.id.button1).performClick();
		Favorites favs = next(main, Favorites.class);
		tap(favs, 0);
		Content content = next(favs, Content.class);
		assertEquals("3", content.getIntent().getStringExtra("file"));
		assertTrue(((CheckBox) content.findViewById(R.id.checkBox1)).isChecked());
		// A second queued intent here would mean the tap opened the article for every category
		// that shares the title.
		assertNull(shadowOf(favs).getNextStartedActivity());
	}

	@Test
	public void searchFindsAcrossCategoriesAndMarksTheQuery() {
		main.findViewById(R.id.button2).performClick();
		Searching search = next(main, Searching.class);
		EditText query = search.findViewById(R.id.editText1);
		Button go = search.findViewById(R.id.button1);
		// With the query still empty, the search lists 11 rows.
		go.performClick();
		assertEquals(11, list(search).getCount());
		query.setText("rain");
		go.performClick();
		assertEquals(1, list(search).getCount());
		assertEquals("The Water Cycle", text(search, 0, R.id.textView1));
		tap(search, 0);
		Content content = next(search, Content.class);
		Spanned shown = (Spanned) ((TextView) content.findViewById(R.id.textView1)).getText();
		// The first colour span is expected to cover exactly the query text in the opened article.
		ForegroundColorSpan red = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, red.getForegroundColor());
		assertEquals("rain", shown.subSequence(shown.getSpanStart(red), shown.getSpanEnd(red)).toString());
		// The unbalanced parenthesis checks that a query with regex characters still finds its
		// article and shows it unchanged.
		query.setText("(more");
		go.performClick();
		tap(search, 0);
		content = next(search, Content.class);
		assertTrue(((TextView) content.findViewById(R.id.textView1)).getText().toString().contains("sleep (more for"));
	}

	@Test
	public void settingsAreStoredAndFollowed() {
		menu(main, R.id.action_settings);
		Setting setting = next(main, Setting.class);
		// Each call picks one entry in one preference's dialog: preference 0 takes entry 3,
		// preference 1 takes entry 1, and preference 2 takes entry 2.
		choose(setting, 0, 3);
		choose(setting, 1, 1);
		choose(setting, 2, 2);
		assertEquals("font2", PreferenceManager.getDefaultSharedPreferences(main).getString("font_name", ""));
		menu(main, R.id.action_about);
		TextView about = next(main, About.class).findViewById(R.id.textView1);
		// getTextSize is in pixels, so the expected 26 is scaled from sp by scaledDensity, with a
		// tolerance of 0.01 for the float.
		assertEquals(26 * main.getResources().getDisplayMetrics().scaledDensity, about.getTextSize(), 0.01);
		assertEquals(0xff8b0000, about.getCurrentTextColor());
	}

	/** Taps setting number pref on the screen, then entry number entry in its dialog. */
	private static void choose(PreferenceActivity setting, int pref, int entry) {
		// The preference rows are laid out and clicked like any other list. The looper is run
		// before the dialog is fetched and again after the click, so the choice is stored before
		// the next step.
		ListView prefs = setting.getListView();
		shadowOf(prefs).populateItems();
		shadowOf(prefs).performItemClick(pref);
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		idle();
	}

	@Test
	public void aboutShowsTheShapedText() {
		menu(main, R.id.action_about);
		About about = next(main, About.class);
		String shown = ((TextView) about.findViewById(R.id.textView1)).getText().toString();
		// The shown text equals a single Tools.fa pass over the raw string.
		assertEquals(Tools.fa(about.getString(R.string.about_text)), shown);
		assertTrue(shown.contains("\ufefc")); // lam-alef of "سلام" as one ligature
	}
}
