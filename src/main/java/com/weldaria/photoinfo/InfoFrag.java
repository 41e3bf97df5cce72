/*
 * Shows the EXIF metadata of the current photo as text. The path is read from MainActivity once in
 * onCreateView. Each onResume rebuilds the text from the file when a path is set, so the tags are
 * read again every time the fragment resumes.
 */
package com.weldaria.photoinfo;

import android.annotation.SuppressLint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

@SuppressLint("SdCardPath")
public class InfoFrag extends Fragment
{
	private MainActivity mainActivity;
	private TextView textView;
	private View rootView;
	public String pathPhoto;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		rootView = inflater.inflate(R.layout.info_image, container, false);
		super.onCreateView(inflater, container, savedInstanceState);	
		
		mainActivity = (MainActivity)getActivity();	
		
		// textView must be found here, because onResume calls loadTextview after this.
		textView = rootView.findViewById(R.id.textView1);
		//retrieve path from mainActivity
		pathPhoto = mainActivity.getPathPhoto();
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// With no photo, the text view keeps the text from its layout.
		if (pathPhoto != null) 
		{
			loadTextview();
		}
	}
	
	private void loadTextview()
	{
		textView.setText(readExif(pathPhoto));
	}
	
	private String readExif(String file)
	{
		// Each tag that is present is appended on its own line; a photo with none of these tags
		// yields only this header.
		String info = "\n EXIF INFO:";
		
		try
		{
			// Throws IOException when the file cannot be read, which skips straight to the catch.
			ExifInterface exif = new ExifInterface(file);
			
			if (exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH) != null) 
			{
				info += "\n\n LENGTH: " + exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) != null) 
			{
				info += "\n WIDTH: " + exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_DATETIME) != null) 
			{
				info += "\n DATETIME: " + exif.getAttribute(ExifInterface.TAG_DATETIME);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_MAKE) != null) 
			{
				info += "\n MAKE: " + exif.getAttribute(ExifInterface.TAG_MAKE);
			}
		
			if (exif.getAttribute(ExifInterface.TAG_MODEL) != null) 
			{
				info += "\n MODEL: " + exif.getAttribute(ExifInterface.TAG_MODEL);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_ORIENTATION) != null) 
			{
				info += "\n ORIENTATION: " + exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE) != null) 
			{
				info += "\n WHITE BALANCE: " + exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH) != null) 
			{
				info += "\n FOCAL LENGTH: " + exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_FLASH) != null) 
			{
				info += "\n FLASH: " + exif.getAttribute(ExifInterface.TAG_FLASH);
			}
			
			// Only the date stamp is checked; if the time stamp is missing, string concatenation
			// prints it as null.
			if (exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP) != null)
			{
				info += "\n\n GPS related:";
				info += "\n DATETIME: " + exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP) 
					    +" "+ exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
			}
			
			if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null) 
			{
				// The raw latitude and its reference value are handed to Utils.convertToDegree,
				// and the returned double is printed.
				double map_lat = Utils.convertToDegree(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE),
												 exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
				
				info += "\n LATITUDE: " + map_lat;
			}
				
			if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) != null) 
			{
				double map_long = Utils.convertToDegree(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE),
												  exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
				info += "\n LONGITUDE: " + map_long;
			}
			
			if (exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD) != null) 
			{
				info += "\n PROCESSING METHOD: " + exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);
			}
		}
	
		catch (IOException e)
		{
			e.printStackTrace();
			// On failure, the header and any lines already appended are still returned and shown.
			Toast.makeText(mainActivity, e.toString(), Toast.LENGTH_LONG).show();			
		}
		return info;
	}

}
