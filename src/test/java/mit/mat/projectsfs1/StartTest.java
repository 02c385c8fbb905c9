/*
 * Finds the launcher activity through the package manager, as the home screen does, and checks
 * that it is MainTitleActivity with five rows, printing each row's title and ending on "Travel".
 */
package mit.mat.projectsfs1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone does: the manifest's launcher activity, then prints what it lists. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherListsTheFiveCategories() throws Exception {
		// The launch intent comes from the manifest's launcher entry, so the test follows the
		// manifest rather than naming the class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("mit.mat.projectsfs1");
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(cls, launch).setup().get();
		ListView list = main.findViewById(R.id.listView1);
		assertEquals(MainTitleActivity.class, cls);
		assertEquals(5, list.getCount());
		for (int k = 0; k < list.getCount(); k++) {
			// getView with a null convertView builds each row afresh, because the list's children
			// are not laid out here.
			TextView row = list.getAdapter().getView(k, null, list).findViewById(R.id.textView1);
			System.out.println((k + 1) + ". " + row.getText());
		}
		// getItemAtPosition gives the adapter's item, so the items are the title strings.
		assertEquals("Travel", list.getItemAtPosition(4));
	}
}
