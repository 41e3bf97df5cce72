/*
 * Checks that a started MainActivity shows the tabs Photo, Info and Map in that order, and opens
 * the "Choose Source" dialog at once.
 */
package com.weldaria.photoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startShowsThreeTabsAndTheSourceDialog()
	{
		// setup() runs the whole start, so by this line both the tabs and the dialog exist.
		ActionBar actionBar = Robolectric.buildActivity(MainActivity.class).setup().get().getActionBar();
		assertEquals(3, actionBar.getTabCount());
		// The titles are read from string resources, so these asserts check the resource text.
		assertEquals("Photo", actionBar.getTabAt(0).getText());
		assertEquals("Info", actionBar.getTabAt(1).getText());
		assertEquals("Map", actionBar.getTabAt(2).getText());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Choose Source", shadowOf(dialog).getMessage());
	}
}
