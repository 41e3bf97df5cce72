/*
 * Shows a photo in a custom image view and lets the user replace it from the camera or the gallery
 * through an ImageChooserManager. On creation it takes the current path from MainActivity and
 * decodes it; when there is no path it opens the source dialog instead. loadPhoto leads to
 * loadCamera or loadGalery, which start the chooser. The result comes back through
 * onActivityResult, then submit, then onImageChosen, which writes the new path back to
 * MainActivity and swaps the bitmap. chooserType and pathPhoto are saved in onSaveInstanceState so
 * that a recreated fragment can rebuild the chooser before submitting a result.
 */
package com.weldaria.photoinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

public class ImageFrag extends Fragment implements ImageChooserListener
{
	private MainActivity mainActivity;
	private MyImageView myImageView;
	/**
	 * Holds the last decoded bitmap of pathPhoto; onImageChosen replaces it when a new image
	 * arrives.
	 */
	private Bitmap bmp;
	public String pathPhoto;
	private ImageChooserManager imageChooserManager;
	/**
	 * Request code of the chooser last started: loadGalery sets 291 and loadCamera sets 294. It is
	 * reused when the chooser is rebuilt after recreation.
	 */
	private int chooserType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The cast requires the host to be MainActivity, which holds the photo path that the other
		// fragments also read.
		mainActivity = (MainActivity)getActivity();		
		super.onCreateView(inflater, container, savedInstanceState);
		
		//retrieve path from mainActivity
		pathPhoto = mainActivity.getPathPhoto();
		
		// Without this, onCreateOptionsMenu is not called and the load-photo item does not appear.
		setHasOptionsMenu(true);
				
			if (pathPhoto != null) 
			{
				//reuse the bitmap if it was already decoded
				if (bmp == null) 
				{
					 // Large photos are sampled by 4, as in onImageChosen.
					 BitmapFactory.Options options = new BitmapFactory.Options();
					 // With inJustDecodeBounds set, decodeFile returns no bitmap but fills
					 // outWidth and outHeight. Both sides must exceed the limits: a 3264 wide by
					 // 2448 high photo gets sample 4 and decodes at 816x612, while a 1000 wide by
					 // 1200 high photo keeps sample 1.
					 options.inJustDecodeBounds = true;
					 BitmapFactory.decodeFile(pathPhoto, options);
					 options.inSampleSize = options.outHeight > 1280 && options.outWidth > 960 ? 4 : 1;
					 // Reset so that the second call decodes pixels at the chosen sample size.
					 options.inJustDecodeBounds = false;
					 bmp = BitmapFactory.decodeFile(pathPhoto, options);			
				}
				myImageView = new MyImageView(mainActivity, bmp);
			}
			
			else
			{
				myImageView = new MyImageView(mainActivity);
				// With no photo yet, the view starts empty and the source dialog opens right away.
				loadPhoto();
			}

		// After recreation, a chooser that was open gets back its type and path.
		if (savedInstanceState != null)
		{
			chooserType = savedInstanceState.getInt("chooserType");
			pathPhoto = savedInstanceState.getString("pathPhoto");
		}
		return myImageView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
	    inflater.inflate(R.menu.menu_photo, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{	    
	    switch(item.getItemId()) 
	    {
	        case R.id.action_loadphoto:
	            loadPhoto();
	            break;
    
	        default:
	                	
	    }
	    
	    // Every item, known or not, is reported as handled.
	    return true;
	}
	
    protected void loadPhoto()
    {
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		
		// Camera is the positive button and Gallery the negative one; cancelling the dialog starts
		// neither.
		alertDialogBuilder.setMessage("Choose Source")
		.setCancelable(true)
		.setPositiveButton("Camera", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int id)
			{
				loadCamera();
			}
		})
		.setNegativeButton("Gallery", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int id)
			{
				loadGalery();
			}
		});

		alertDialogBuilder.create().show();
    }
      
	protected void loadCamera()
    {
		//check if has camera first
		if (!checkCameraHardware()) 
		{
			Toast.makeText(mainActivity, "Your device has no camera.", Toast.LENGTH_SHORT).show();
		}
		
		else
		{
			 // onActivityResult accepts the same value as a request code, and onSaveInstanceState
			 // saves it for reinitializeImageChooser.
			 chooserType = 294;
			 imageChooserManager = new ImageChooserManager(this, chooserType, "PhotoInfo", false);
			 imageChooserManager.setImageChooserListener(this);
			 try 
			 {
			 	// If choose() throws, pathPhoto keeps its previous value and the error is shown.
			 	pathPhoto = imageChooserManager.choose();
			 } 
			 catch (Exception e)
			 {
			 	onError(e.toString());
			 }
		}
    }
    
    protected void loadGalery()
    {
    	 chooserType = 291;
    	 imageChooserManager = new ImageChooserManager(this, chooserType, "PhotoInfo", false);
    	 imageChooserManager.setImageChooserListener(this);
    	 try 
		 {
    	 	// The returned value replaces pathPhoto, which onSaveInstanceState stores for
    	 	// rebuilding the chooser.
    	 	pathPhoto = imageChooserManager.choose();
		 } 
		 catch (Exception e) 
		 {
		 	onError(e.toString());
		 }
		
    }

	/** Check if this device has a camera */
	private boolean checkCameraHardware() 
	{
		return mainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
    
    
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) 
   {
   	// Cancelled results and other request codes are ignored.
   	if (resultCode == Activity.RESULT_OK) 
   	{
   	   	if (requestCode == 291 ||
   	   			requestCode == 294) {
   	   		// The manager is null when this instance never started a chooser, for example after
   	   		// recreation. It is then rebuilt from the restored chooserType and pathPhoto before
   	   		// the result is submitted.
   	   		if (imageChooserManager == null)
   	   		{
   	   			reinitializeImageChooser();
   	   		}
   	   		imageChooserManager.submit(requestCode, data);
   	   	}
   	}   
   }
   

	@Override
	public void onImageChosen(final ChosenImage image)
	{
		// The work is posted to the UI thread because it updates myImageView and shows toasts.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{	
				try
				{	
					pathPhoto = image.getFilePathOriginal();
					// Storing the path in MainActivity lets InfoFrag and MapFrag read the new
					// photo.
					mainActivity.setPathPhoto(pathPhoto);

					bmp = BitmapFactory.decodeFile(pathPhoto, null);
				    BitmapFactory.Options options = new BitmapFactory.Options(); 
				    options.inSampleSize = 4; 
				    Bitmap imgbitmap = null; 
				    
				    // This is a full decode used to read the size. If the file can't be decoded,
				    // rawbitmap is null and getHeight throws into the catch, which shows the error
				    // toast.
				    Bitmap rawbitmap = BitmapFactory.decodeFile(pathPhoto); 
				    int sizeH = rawbitmap.getHeight(); 
				    int sizeW = rawbitmap.getWidth(); 			    
				  
				    // These are the same limits as in onCreateView: a height over 1280 together
				    // with a width over 960 switches to the quarter-size decode set in options.
				    if (sizeH > 1280 && sizeW > 960) 
				    { 
				        imgbitmap = BitmapFactory.decodeFile(pathPhoto, options);
				        myImageView.setBitmap(imgbitmap);
				        bmp = imgbitmap;
				        System.out.println("Need to resize");
				    } 
				    
				    else 
				    { 
				        myImageView.setBitmap(rawbitmap);
				        System.out.println("WORKS");
				    }
				}
				
				catch (Exception e)
				{
					onError(e.toString());
				}
				
			}
		});
	}

	@Override
	public void onError(final String reason) 
	{
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				// The reason text is not shown; every failure gives the same message.
				Toast.makeText(getActivity(), "Error loading Image", Toast.LENGTH_SHORT).show();				
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Both values are read back in onCreateView and used by reinitializeImageChooser.
		outState.putInt("chooserType", chooserType);
		outState.putString("pathPhoto", pathPhoto);
	}

	private void reinitializeImageChooser() 
	{
		// Unlike the other constructions, this one passes true as the last argument, and
		// reinitialize receives the saved path before the pending result is submitted.
		imageChooserManager = new ImageChooserManager(this, chooserType, "PhotoInfo", true);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.reinitialize(pathPhoto);
	}

}
