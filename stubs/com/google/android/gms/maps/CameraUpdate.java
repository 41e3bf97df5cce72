// Stand-in for Google Play services, which are not rebuilt here.
package com.google.android.gms.maps;

/**
 * A camera change; the stand-in map has no camera to move.
 */
public class CameraUpdate
{
}
