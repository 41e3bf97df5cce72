// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera target, with a zoom or null to keep the current one.
 */
public class CameraUpdate
{
	final LatLng target;
	final Float zoom;

	CameraUpdate(LatLng target, Float zoom)
	{
		this.target = target;
		this.zoom = zoom;
	}
}
