package com.tools.songs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.view.View;
import android.widget.ListView;

import com.tools.songs.activity.*;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (BaseApp from the manifest, then the launcher StartActivity) with
 * the songs server stand-in running, and saves target/splash.png and target/main.png. Not a test:
 * run it with mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		screenshot(splash, "target/splash.png");
		Thread.sleep(2500);
		BaseActivity main = Robolectric.buildActivity(BaseActivity.class, shadowOf(splash).getNextStartedActivity())
				.setup().get();
		TestSupport.waitFor(() -> TestSupport.find(main.findViewById(R.id.sliding_pager), ListView.class).getCount() > 2);
		screenshot(main, "target/main.png");
	}

	private static void screenshot(Activity activity, String file) throws Exception {
		TestSupport.idle();
		View root = activity.getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
