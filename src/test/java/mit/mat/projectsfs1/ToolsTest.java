/*
 * Checks Tools.fa: it gives null for null, maps Persian letters and punctuation before shaping,
 * and does nothing once Tools.enable is cleared.
 */
package mit.mat.projectsfs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	@After
	public void enable() {
		Tools.enable = true;
	}

	@Test
	public void faMapsPersianLettersAndPunctuationThenShapes() {
		assertNull(Tools.fa(null));
		// Persian yeh becomes Arabic yeh (isolated form U+FEF1), the Persian semicolon and comma
		// become ASCII, and the vowel mark U+064E is left out.
		assertEquals("\ufef1; ,", Tools.fa("\u06cc\u064e\u061b \u060c"));
		Tools.enable = false;
		// With enable cleared, the Persian yeh and semicolon come back unmapped and unshaped.
		assertEquals("\u06cc\u061b", Tools.fa("\u06cc\u061b"));
	}
}
