package mit.mat.projectsfs1;

//Generally: keeping language based-facilities in one hand

public class Tools {
	public static Boolean enable = true;
	/**
	 * Returns null for null, and the input unchanged while enable is false. Otherwise the
	 * characters are mapped and then shaped.
	 */
	public static String fa(String res) {
		if (res != null && enable) {
			// Change from Persian to Arabic characters and punctuation.
			res = res.replace('\u06cc', '\u064a');
			res = res.replace('\u061b', ';');
			res = res.replace('\u060c', ',');
			StringBuffer fa = new StringBuffer();
			ArabicLigaturizer.shape(res.toCharArray(), fa, 1);
			res = fa.toString();
		}
		return res;
	}

}
