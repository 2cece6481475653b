package com.pelrera.util;

import android.content.Context;

public class UtilRongCar {

	/** The id named name in the app's R class kind, e.g. getR(context, ".R$id", "title"). */
	public static int getR(Context context, String kind, String name) {
		try {
			return Class.forName(context.getPackageName() + kind).getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(kind + " " + name, e);
		}
	}
}
