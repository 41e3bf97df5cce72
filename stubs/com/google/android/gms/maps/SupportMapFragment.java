// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * A fragment whose plain view stands for the map.
 */
public class SupportMapFragment extends Fragment
{
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return new View(getActivity());
	}

	/** The map once the view exists and Play services are there, else null. */
	public final GoogleMap getMap()
	{
		if (map == null && getView() != null
			&& GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS)
		{
			map = new GoogleMap();
		}
		return map;
	}
}
