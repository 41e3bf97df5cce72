/*
 * Robolectric tests for the Info tab, which lists the EXIF tags of the photo whose path
 * MainActivity holds, and for Utils.convertToDegree. showTab selects a tab and lets its fragment
 * transaction run; the other tests use it too.
 */
package com.weldaria.photoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoFragTest
{
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	static void showTab(MainActivity activity, int position)
	{
		ActionBar actionBar = activity.getActionBar();
		actionBar.selectTab(actionBar.getTabAt(position));
		// onTabSelected commits its transaction asynchronously, so the looper is idled before any
		// view is read.
		ShadowLooper.idleMainLooper();
	}

	private String infoText()
	{
		// Selecting the tab after the path is set makes the fragment read that path when it shows.
		showTab(activity, 1);
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void infoListsTheExifTagsOfTheCurrentPhoto()
	{
		activity.setPathPhoto(ImageFragTest.fixture("gps.jpg"));
		String text = infoText();
		assertTrue(text.contains("MAKE: Weldaria"));
		assertTrue(text.contains("MODEL: PI-1"));
		assertTrue(text.contains("DATETIME: 2026:08:01 10:00:00"));
		assertTrue(text.contains("LATITUDE: 48.8575"));
		assertTrue(text.contains("LONGITUDE: 2.35"));
	}

	@Test
	public void withoutAReadablePhotoTheLayoutTextStays()
	{
		assertEquals(activity.getString(R.string.no_photo), infoText());
		// Going to the Photo tab first detaches Info, so selecting it again rereads the new path.
		showTab(activity, 0);
		activity.setPathPhoto("/missing.jpg");
		infoText();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
	}

	@Test
	public void convertToDegreeSignsBySouthAndWest()
	{
		// 48 + 51/60 + 29.64/3600 = 48 + 0.85 + 0.008233 = 48.858233; "S" only flips the sign.
		assertEquals(48.858233, Utils.convertToDegree("48/1,51/1,2964/100", "N"), 1e-6);
		assertEquals(-48.858233, Utils.convertToDegree("48/1,51/1,2964/100", "S"), 1e-6);
		assertEquals(-2.5, Utils.convertToDegree("2/1,30/1,0/1", "W"), 1e-9);
		// 2 + 30/60 + 0 = 2.5; a null reference stays positive.
		assertEquals(2.5, Utils.convertToDegree("2/1,30/1,0/1", null), 1e-9);
	}
}
