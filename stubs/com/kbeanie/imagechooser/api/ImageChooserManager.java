// Stand-in for the image chooser library (com.kbeanie.imagechooser), which no registry here serves.
package com.kbeanie.imagechooser.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery (type 291) or takes one with the camera (type 294), and hands
 * the result on as a file in folderName under external storage.
 */
public class ImageChooserManager
{
	private final Fragment fragment;
	private final int type;
	private final String folderName;
	private ImageChooserListener listener;
	private String filePath;

	public ImageChooserManager(Fragment fragment, int type, String folderName, boolean shouldCreateThumbnails)
	{
		this.fragment = fragment;
		this.type = type;
		this.folderName = folderName;
	}

	public void setImageChooserListener(ImageChooserListener listener)
	{
		this.listener = listener;
	}

	/** Starts the other app, with the type as request code; returns the camera's file path. */
	public String choose() throws IOException
	{
		Intent intent;
		if (type == 294)
		{
			filePath = newFile().getPath();
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		}
		else
		{
			intent = new Intent(Intent.ACTION_PICK).setType("image/*");
		}
		fragment.startActivityForResult(intent, type);
		return filePath;
	}

	/** Keeps path as the camera's file, for a manager made anew. */
	public void reinitialize(String path)
	{
		filePath = path;
	}

	public void submit(int requestCode, Intent data)
	{
		try
		{
			if (requestCode == 291)
			{
				File file = newFile();
				InputStream in = fragment.getActivity().getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; )
				{
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				filePath = file.getPath();
			}
			if (filePath == null || !new File(filePath).isFile())
			{
				throw new IOException("No image file: " + filePath);
			}
			listener.onImageChosen(new ChosenImage(filePath));
		}
		catch (Exception e)
		{
			listener.onError(e.toString());
		}
	}

	private File newFile() throws IOException
	{
		File folder = new File(Environment.getExternalStorageDirectory(), folderName);
		folder.mkdirs();
		return File.createTempFile("IMG_", ".jpg", folder);
	}
}
