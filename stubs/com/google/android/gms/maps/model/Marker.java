// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps.model;

public class Marker
{
	private LatLng position;
	private String title;

	public Marker(MarkerOptions options)
	{
		position = options.position;
	}

	public LatLng getPosition()
	{
		return position;
	}

	public void setPosition(LatLng position)
	{
		this.position = position;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
