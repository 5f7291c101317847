/*
 * Keeps one Typeface per asset path in a static map for the life of the process. get holds the
 * map's lock while checking and creating, so one path is loaded only once even across threads;
 * FontTest's assertSame relies on that.
 */
package net.zentaria.ygnbuses.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font asset once and keeps it, so screens that redraw don't read the file again.
 */
public class Typefaces {

	private static final HashMap<String, Typeface> cache = new HashMap<>();

	public static Typeface get(Context context, String assetPath) {
		synchronized (cache) {
			Typeface typeface = cache.get(assetPath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
				cache.put(assetPath, typeface);
			}
			return typeface;
		}
	}
}
