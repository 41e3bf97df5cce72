// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the map type and markers; draws nothing.
 */
public class GoogleMap
{
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_HYBRID = 4;

	private int mapType = MAP_TYPE_NORMAL;
	private final List<Marker> markers = new ArrayList<Marker>();

	public void clear()
	{
		markers.clear();
	}

	public void setMapType(int mapType)
	{
		this.mapType = mapType;
	}

	public int getMapType()
	{
		return mapType;
	}

	public void setMyLocationEnabled(boolean enabled)
	{
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Ignores the update in this stub; the real GoogleMap moves the camera.
	 */
	public void moveCamera(CameraUpdate update)
	{
	}
}
