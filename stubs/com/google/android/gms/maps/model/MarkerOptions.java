// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps.model;

public class MarkerOptions
{
	LatLng position;

	public MarkerOptions position(LatLng position)
	{
		this.position = position;
		return this;
	}

	public MarkerOptions draggable(boolean draggable)
	{
		return this;
	}
}
