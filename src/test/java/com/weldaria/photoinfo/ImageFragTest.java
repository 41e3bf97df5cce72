/*
 * Robolectric tests for the Photo tab, driven through the "Choose Source" dialog that a started
 * MainActivity shows. The negative button picks from the gallery and the positive one takes a
 * camera photo. Each test feeds a result back and checks two things: the path MainActivity keeps,
 * and the bitmap in the MyImageView of the visible fragment. Photos come from test-resource
 * fixtures resolved by fixture, which InfoFragTest and MapFragTest use as well.
 */
package com.weldaria.photoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ImageFragTest
{
	/**
	 * The controller is kept as a field so a test can recreate the activity; setup() runs the
	 * whole start, so the source dialog is already showing.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	/**
	 * Not final, because cameraPhotoReturningAfterRecreationIsResolved swaps in the recreated
	 * activity, and press and shown read this field.
	 */
	private MainActivity activity = controller.get();

	static String fixture(String name)
	{
		// Gives the absolute path of a test resource; a missing resource makes getResource return
		// null and this line throw.
		return ImageFragTest.class.getResource("/" + name).getPath();
	}

	/** Presses a button of the "Choose Source" dialog and returns the intent it started. */
	private IntentForResult press(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the work posted by the click before the test asks which activity was started; with
		// no camera, nothing is started.
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private Bitmap shown()
	{
		// The fragment in android.R.id.content is the one for the selected tab, and its root view
		// must be a ViewGroup with the MyImageView first; the casts fail on any other layout.
		ViewGroup frame = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
		MyImageView view = (MyImageView) frame.getChildAt(0);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void galleryPhotoIsCopiedAndShownAtAQuarterWhenLarge()
	{
		IntentForResult pick = press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(fixture("gps.jpg")))));
		// A picked photo is copied, so the kept path differs from the fixture while the file
		// length matches.
		assertNotEquals(fixture("gps.jpg"), activity.getPathPhoto());
		assertEquals(new File(fixture("gps.jpg")).length(), new File(activity.getPathPhoto()).length());
		// 250 by 325, written as a quarter of 1000 by 1300.
		assertEquals(1000 / 4, shown().getWidth());
		assertEquals(1300 / 4, shown().getHeight());
		// Leaving the tab and coming back detaches and reattaches the fragment; the same scaled
		// bitmap must be shown again.
		InfoFragTest.showTab(activity, 1);
		InfoFragTest.showTab(activity, 0);
		assertEquals(1000 / 4, shown().getWidth());
	}

	@Test
	public void cameraNeedsHardwareThenItsPhotoIsShown() throws Exception
	{
		// With the camera feature off, the positive button only shows a toast.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Your device has no camera.", ShadowToast.getTextOfLatestToast());

		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// The menu item opens the source dialog again for the second press.
		shadowOf(activity).clickMenuItem(R.id.action_loadphoto);
		IntentForResult capture = press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test plays the camera: it writes the fixture into the EXTRA_OUTPUT file and then
		// returns RESULT_OK with null data, since the photo is already in that file.
		Files.copy(new File(fixture("nogps.jpg")).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// A camera photo is kept at its output path, not copied.
		assertEquals(output.getPath(), activity.getPathPhoto());
		assertEquals(64, shown().getWidth());
	}

	@Test
	public void cameraPhotoReturningAfterRecreationIsResolved() throws Exception
	{
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		IntentForResult capture = press(AlertDialog.BUTTON_POSITIVE);
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(new File(fixture("gps.jpg")).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The result arrives at a new activity, which has only the request code and the file the
		// camera wrote.
		activity = controller.recreate().get();
		shadowOf(activity).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
		assertEquals(output.getPath(), activity.getPathPhoto());
		InfoFragTest.showTab(activity, 1);
		InfoFragTest.showTab(activity, 0);
		assertEquals(1000 / 4, shown().getWidth());
	}

	@Test
	public void unreadablePickShowsError()
	{
		IntentForResult pick = press(AlertDialog.BUTTON_NEGATIVE);
		// A content URI that resolves to nothing must end in the error toast.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/none/1")));
		assertEquals("Error loading Image", ShadowToast.getTextOfLatestToast());
	}
}
