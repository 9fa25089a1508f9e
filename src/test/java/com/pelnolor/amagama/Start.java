/*
 * Starts MainActivity through Robolectric, lays its window out on a fixed 480 by 800 screen,
 * prints the number and title of every row the list shows, then draws the screen into a PNG.
 * Layout and drawing run on the same decor view, so the printed rows and the image match.
 */
package com.pelnolor.amagama;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, with Robolectric standing in for the phone: prints the hymn
 * titles the first screen shows and draws that screen into target/screen.png.
 * Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the tasks still queued on the main looper after setup, so the list has its rows
		// before it is measured and read.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// The exact specs give a size that does not depend on the emulated display and that
		// matches the bitmap made below.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);

		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
		// The RecyclerView only holds as children the rows that fit in the 800 pixel height, so
		// hymns further down are not printed.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.number)).getText() + "\t"
					+ ((TextView) row.findViewById(R.id.title)).getText());
		}

		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the stream fails if the target
		// directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen drawn to target/screen.png");
	}
}
