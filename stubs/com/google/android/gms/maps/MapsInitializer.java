// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer
{
	/** Nothing to prepare: the stand-in map needs no setup. */
	public static void initialize(Context context)
	{
	}
}
