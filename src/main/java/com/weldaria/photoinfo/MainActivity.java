package com.weldaria.photoinfo;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The app's start: three action-bar tabs over the photo, info and map screens, which share the
 * photo path held here.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener
{
	private String pathPhoto;
	// Each screen is made once, then detached and attached as its tab changes.
	private final Fragment[] frags = { new ImageFrag(), new InfoFrag(), new MapFrag() };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		int[] titles = { R.string.tab_photo, R.string.tab_info, R.string.tab_map };
		for (int title : titles)
		{
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
		}
	}

	public String getPathPhoto()
	{
		return pathPhoto;
	}

	public void setPathPhoto(String pathPhoto)
	{
		this.pathPhoto = pathPhoto;
	}

	@Override
	public void onTabSelected(Tab tab, android.app.FragmentTransaction unused)
	{
		Fragment frag = frags[tab.getPosition()];
		if (frag.isDetached())
		{
			getSupportFragmentManager().beginTransaction().attach(frag).commit();
		}
		else
		{
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commit();
		}
	}

	@Override
	public void onTabUnselected(Tab tab, android.app.FragmentTransaction unused)
	{
		getSupportFragmentManager().beginTransaction().detach(frags[tab.getPosition()]).commit();
	}

	@Override
	public void onTabReselected(Tab tab, android.app.FragmentTransaction unused)
	{
	}
}
