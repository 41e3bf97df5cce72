// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory
{
	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom)
	{
		return new CameraUpdate();
	}

	public static CameraUpdate newLatLng(LatLng latLng)
	{
		return new CameraUpdate();
	}
}
