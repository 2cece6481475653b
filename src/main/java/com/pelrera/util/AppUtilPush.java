/*
 * Looks up an installed app's label and icon through the PackageManager by package name, and
 * renders a Drawable into a new ARGB_8888 Bitmap. Both lookups throw NameNotFoundException when no
 * installed app has that package name. drawableToBitmap needs no Context, so it can take the icon
 * that getIconDrable returns.
 */
package com.pelrera.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class AppUtilPush {

	public static String getAppNameFromPackageName(Context context, String packageName)
			throws NameNotFoundException {
		PackageManager manager = context.getPackageManager();
		// Flags 0 asks for the plain ApplicationInfo, and the label comes back as a CharSequence,
		// hence the toString.
		return manager.getApplicationLabel(manager.getApplicationInfo(packageName, 0)).toString();
	}

	public static Drawable getIconDrable(Context context, String packageName) throws NameNotFoundException {
		PackageManager manager = context.getPackageManager();
		return manager.getApplicationIcon(manager.getApplicationInfo(packageName, 0));
	}

	/** drawable drawn at its own size (1 px where it has none) into a new Bitmap. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
