// Stand-in for the image chooser library (com.kbeanie.imagechooser), which no registry here serves.
package com.kbeanie.imagechooser.api;

/**
 * A chosen picture, as a file on the device.
 */
public class ChosenImage
{
	private final String filePathOriginal;

	ChosenImage(String filePathOriginal)
	{
		this.filePathOriginal = filePathOriginal;
	}

	public String getFilePathOriginal()
	{
		return filePathOriginal;
	}
}
