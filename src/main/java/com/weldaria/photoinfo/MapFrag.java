/*
 * Shows where the current photo was taken on a Google map, reading GPS latitude and longitude from
 * its EXIF data and placing one marker there. onCreateView checks Play services and initializes
 * maps. Every onResume goes through setUpMapIfNeeded, which configures the map the first time
 * getMap returns one and otherwise just places the marker again. mMap and marker are shared by
 * placeMark, moveToLatLong and the map-type menu. A null marker tells moveToLatLong to create a
 * new one rather than move the old one.
 */
package com.weldaria.photoinfo;

import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

public class MapFrag extends SupportMapFragment
{
	private MainActivity mainActivity;
	private View rootView;
	private GoogleMap mMap;	
	private Marker marker;
	/**
	 * These hold the coordinates from the last placeMark; moveToLatLong uses them for both the
	 * position and the title.
	 */
	private Double map_lat, map_long;
	public String pathPhoto;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		mainActivity = (MainActivity)getActivity();	

		
		setHasOptionsMenu(true);

		pathPhoto = mainActivity.getPathPhoto();
		//checks if google services exist
		int status =  GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		
		// Maps are initialized only when Play services report SUCCESS; otherwise the user sees the
		// Play services error dialog for that status.
		if(status==ConnectionResult.SUCCESS)
		{
			MapsInitializer.initialize(mainActivity);
		}
		else
		{
			int requestCode = 10;
			GooglePlayServicesUtil.getErrorDialog(status, getActivity(), requestCode).show();
		}
		return rootView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		setUpMapIfNeeded();
	}
	
    private void setUpMapIfNeeded()
    {
        if (mMap == null) 
        {
            // getMap can return null before the map is ready; mMap then stays null and the next
            // onResume tries again.
            mMap = getMap();
            if (mMap != null)
            {
                setUpMap();
            }
        }
        else if(mMap != null && pathPhoto != null)
        {
        	placeMark();
        }
    }

	/**
	*INITIALIZE MAP STUFF
	**/
    private void setUpMap() 
    {
    	mMap.clear();
        // Hybrid is the starting map type until the menu changes it.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.setMyLocationEnabled(true);
        //check if photo exists on load
        if (pathPhoto != null)
        {
        	placeMark();
        }      

    }
    
 	private void placeMark()
 	{
 		try
 		{
 			ExifInterface exif = new ExifInterface(pathPhoto);
 			
 			String dmslat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
 			String dmslatref = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
 			String dmslong = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
 			String dmslongref = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
 			
 			// Both coordinates must be present; the reference values are passed on as read, even
 			// when null.
 			if((dmslat != null) && (dmslong != null))
 			{
 				map_lat = Utils.convertToDegree(dmslat, dmslatref);
 				map_long = Utils.convertToDegree(dmslong, dmslongref);
 				
 				moveToLatLong();
 			}
 			else
 			{
 				mMap.clear();//remove mark if no GPS info
 				// marker is nulled because clear removed it, so the next photo with GPS data
 				// creates a fresh marker instead of moving the removed one.
 				marker = null;
 				Toast.makeText(mainActivity, "No GPS data on photo.", Toast.LENGTH_SHORT).show();	
 			}
 		}
 		catch (IOException e) 
 		{
 			e.printStackTrace();
 			Toast.makeText(mainActivity, e.toString(), Toast.LENGTH_LONG).show();
 		}
 		
 	}
 	
    private void moveToLatLong()
    {  	
    	LatLng ll = new LatLng(map_lat,map_long);
    	
    	// The first placement adds a draggable marker and zooms to level 15. Later placements move
    	// the same marker and the camera while keeping the current zoom.
    	if (marker == null)
    	{
	    	marker = mMap.addMarker(new MarkerOptions()
	      				  .position(ll)
	      				  .draggable(true));
	    	mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 15));    	
    	}
    	else
    	{
    		marker.setPosition(ll);
    		
    		 mMap.moveCamera(CameraUpdateFactory.newLatLng(ll));

    	}
    	// The title shows the coordinates; for example, 48.8584 and 2.2945 give "48.8584, 2.2945".
    	marker.setTitle(map_lat +", "+map_long);
    } 	
 	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
	    inflater.inflate(R.menu.menu_map, menu);
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{	    
	    switch(item.getItemId()) 
	    {
		    case R.id.action_mapmode_normal:
		    	// Each map-type item checks mMap because the menu can be used before getMap has
		    	// returned a map; every item is reported as handled.
		    	if (mMap != null)
		    	{
		    		mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		    	}
		    		
		    	break;
		    	
		    case R.id.action_mapmode_satel:
		    	
	    		if (mMap != null)
		    	{
		    		mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		    	}
	    		break;
	    		
		    case R.id.action_mapmode_hybri:
		    	
	    		if (mMap != null)
		    	{
		    		mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		    	}
		    	break;
	
	        default:
	                	
	    }
	    
	    return true;
	}

}
