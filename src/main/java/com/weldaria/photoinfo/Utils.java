package com.weldaria.photoinfo;

public class Utils
{
	/**
	 * EXIF degrees, minutes and seconds ("48/1,51/1,2964/100") as decimal degrees, negative for
	 * the references "S" and "W". A null reference counts as positive.
	 */
	public static double convertToDegree(String dms, String ref)
	{
		String[] parts = dms.split(",");
		double degrees = 0;
		for (int i = 0; i < 3; i++)
		{
			String[] rational = parts[i].split("/");
			degrees += Double.parseDouble(rational[0]) / Double.parseDouble(rational[1]) / Math.pow(60, i);
		}
		return "S".equals(ref) || "W".equals(ref) ? -degrees : degrees;
	}
}
