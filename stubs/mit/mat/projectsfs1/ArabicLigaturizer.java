// Stand-in for ArabicLigaturizer, outside code that Tools.fa calls: the class of that name in the
// PDF libraries keeps shape() package-private. This one hands the shaping on to the platform's
// android.icu.text.ArabicShaping.
package mit.mat.projectsfs1;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

class ArabicLigaturizer {
	/**
	 * Appends src to dest with the Arabic letters in their joined presentation forms, lam-alef
	 * as one ligature. Level 1 leaves out the vowel marks U+064B to U+0652 first.
	 */
	static void shape(char[] src, StringBuffer dest, int level) {
		String text = new String(src);
		if (level == 1) {
			text = text.replaceAll("[\u064b-\u0652]", "");
		}
		try {
			dest.append(new ArabicShaping(ArabicShaping.LETTERS_SHAPE
					| ArabicShaping.LENGTH_GROW_SHRINK).shape(text));
		} catch (ArabicShapingException e) {
			throw new IllegalStateException(e);
		}
	}
}
