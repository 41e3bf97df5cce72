/*
 * Robolectric tests for the Map tab against the Play services stubs. Availability is decided by
 * whether the package "com.google.android.gms" is installed, and the stub GoogleMap only records
 * its map type and markers. The tests read those through reflection: MapFrag's private marker
 * field and GoogleMap's private markers list. Renaming either field breaks these tests.
 */
package com.weldaria.photoinfo;

import static com.weldaria.photoinfo.InfoFragTest.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MapFragTest
{
	private MainActivity activity;

	/** Starts the app, with or without Play services, and shows the map for the photo. */
	private SupportMapFragment showMap(boolean playServices, String photo)
	{
		if (playServices)
		{
			// The stub availability check looks this package up, so it must be installed before
			// the activity is built.
			PackageInfo gms = new PackageInfo();
			gms.packageName = "com.google.android.gms";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A null photo stays null, so the map opens with no photo at all.
		activity.setPathPhoto(photo == null ? null : ImageFragTest.fixture(photo));
		showTab(activity, 2);
		// Once tab 2 is selected, the content fragment is the map screen, read here as a
		// SupportMapFragment.
		return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private void showPhoto(String photo)
	{
		// Detaching the map and then reattaching it makes it read the newly set path.
		showTab(activity, 0);
		activity.setPathPhoto(ImageFragTest.fixture(photo));
		showTab(activity, 2);
	}

	private static Marker marker(SupportMapFragment map) throws Exception
	{
		Field field = MapFrag.class.getDeclaredField("marker");
		field.setAccessible(true);
		return (Marker) field.get(map);
	}

	@Test
	public void gpsPhotoGetsAMarkerThatALaterPhotoMoves() throws Exception
	{
		SupportMapFragment map = showMap(true, "gps.jpg");
		Marker marker = marker(map);
		assertEquals(48.8575, marker.getPosition().latitude, 1e-9);
		// The title is the marker's latitude and longitude joined by a comma and a space.
		assertEquals(marker.getPosition().latitude + ", " + marker.getPosition().longitude, marker.getTitle());

		showPhoto("gps2.jpg");
		// The same Marker object is moved; no second marker is made.
		assertSame(marker, marker(map));
		assertEquals(-22.95, marker.getPosition().latitude, 1e-6);
		assertEquals(-43.21, marker.getPosition().longitude, 1e-6);
	}

	@Test
	public void photoWithoutGpsToastsAndTheNextGpsPhotoHasAMarkerOnTheMap() throws Exception
	{
		SupportMapFragment map = showMap(true, "gps.jpg");
		showPhoto("nogps.jpg");
		assertEquals("No GPS data on photo.", ShadowToast.getTextOfLatestToast());
		showPhoto("gps2.jpg");
		Field markers = GoogleMap.class.getDeclaredField("markers");
		markers.setAccessible(true);
		// After a photo with no GPS and then one with GPS, the map holds exactly one marker, the
		// one in MapFrag's field.
		assertEquals(Collections.singletonList(marker(map)), markers.get(map.getMap()));
		assertEquals(-22.95, marker(map).getPosition().latitude, 1e-6);
	}

	@Test
	public void menuItemsSetTheMapType()
	{
		GoogleMap map = showMap(true, null).getMap();
		// The stub map starts at MAP_TYPE_NORMAL, so hybrid here was set when the map screen
		// showed.
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
		shadowOf(activity).clickMenuItem(R.id.action_mapmode_normal);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		shadowOf(activity).clickMenuItem(R.id.action_mapmode_satel);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
		shadowOf(activity).clickMenuItem(R.id.action_mapmode_hybri);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
	}

	@Test
	public void withoutPlayServicesTheErrorDialogShows()
	{
		showMap(false, null);
		// The message comes from the stub getErrorDialog, which always says Play services are
		// missing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Play services"));
	}
}
