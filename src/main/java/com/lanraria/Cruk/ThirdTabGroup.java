/*
 * Hosts the third tab as an activity group with its own stack of page views, and the Donate page
 * is its root. A page is shown by starting a child activity under a string id, taking that
 * activity's decor view and passing it to replaceView, which appends the view to history. back
 * pops the top view and slides the new top in from the left; when only the root is left, it asks
 * FirstTabGroup to show its body view instead. The static group field is set in onCreate and is
 * how this class and others reach the instance. FirstTabGroup.group must also exist, because tab
 * images, sharing and back from the root all go through it.
 */
package com.lanraria.Cruk;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ThirdTabGroup extends ActivityGroup {

	
	/**
	 * Assigned in onCreate, and null until this group is first created.
	 */
	public static ThirdTabGroup group;
	/**
	 * Stack of page decor views: index 0 is the Donate root, and the last entry is the view on
	 * screen.
	 */
	private ArrayList<View> history;

	TabHost 	tabHost;
	boolean 	isAboutShown = false;
	boolean 	isShareShown = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		history = new ArrayList<View>();
		group = this;

		final View view = getLocalActivityManager().startActivity("DonateViewActivity", new Intent(this, Donate.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		
		replaceView(view);
	}

	public void replaceView(View v) 
	{
		history.add(v);
		// The root, which is the first view pushed, appears without the slide-in animation.
		if (history.size()>1) {
			v.setAnimation(inFromRightAnimation());
		}
		setContentView(v);
	}

	/** The view of the page started under id, or null before it is started. */
	private View pageView(String id)
	{
		// getActivity returns null for an id that was never started, so callers get null instead
		// of a view to compare against history.
		Activity page = getLocalActivityManager().getActivity(id);
		return page == null ? null : page.getWindow().getDecorView();
	}

	@Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	 @Override
	 public void onStop() {
	     super.onStop();
	     FlurryAgent.onEndSession(this);
	 }
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		Log.d("HLF:", "back button pressed");
		// Make the back button not hard exit if it gets here.
		boolean retCode = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Once onCreate has run, group is this instance.
			group.back();
		} 
		else 
		{
			retCode = super.onKeyDown(keyCode, event);
		}

		return retCode;
	}

	/**
	 * Drops every view above the root, shows the root again and clears both flags. If history is
	 * empty, nothing is shown or logged.
	 */
	public void movetoDonate() 
	{
		isAboutShown = false;
		isShareShown = false;
		
		while (history.size() > 1)
			history.remove(history.size() - 1);
		
		if (history.size() == 1) 
		{
			View v = history.get(0);
			setContentView(v);
			FirstTabGroup.group.setThirdTabImage(true);
			logEvent();
		}
	}
	
	private void logEvent() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("Page type", "Donate");
		FlurryAgent.logEvent("Other pages", parameters); 
	}

	/**
	 * isAboutShown stays set while the About view is still in history, so About can be opened
	 * again only after leaving it. With only the root left, back hands control to FirstTabGroup's
	 * body view.
	 */
	public void back() 
	{
		isAboutShown = false;
		isShareShown = false;
		
		if (history.size() > 1) 
		{
			history.remove(history.size() - 1);
			// When About was never started, pageView returns null, and history holds no nulls, so
			// the flag becomes false.
			isAboutShown = history.contains(pageView("show_aboutus_detail"));
			View v = history.get(history.size() - 1);
			// Clears the slide-in animation set when this view was pushed, so only the slide from
			// the left is attached.
			v.clearAnimation();
			v.setAnimation(outFromLeftAnimation());
			setContentView(v);
			
			// Going back to the root logs a Donate page view and restores the tab image, as
			// movetoDonate does.
			if (history.size() == 1) 
			{
				logEvent();
				FirstTabGroup.group.setThirdTabImage(true);
			}
		} 
		else 
		{
			FirstTabGroup.group.movetoBodyView();
		}
	}
	
	public Animation inFromRightAnimation() 
	{

		// Starts one parent width to the right (+1.0) and moves into place over 130 ms, slowing
		// down as it arrives.
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				+1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		inFromRight.setDuration(130);
		inFromRight.setInterpolator(new DecelerateInterpolator());	
		return inFromRight;
	}

	public Animation outFromLeftAnimation() 
	{
		// Starts one parent width to the left (-1.0) and moves into place over 150 ms, speeding up
		// as it goes.
		Animation outFromleft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		outFromleft.setDuration(150);
		outFromleft.setInterpolator(new AccelerateInterpolator());
		
		return outFromleft;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu,  menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    // Only the About and Share items are handled here; any other item goes to the default
	    // handling.
	    switch (item.getItemId()) 
	    {
		    case R.id.aboutusmenu:
		    	showAboutUs();
		        return true;
		    case R.id.sharemenu:
		    	showShare();
		    	return true;
		    default:
		        return super.onOptionsItemSelected(item);
	    }
	}

	public void showShare()
	{
		FirstTabGroup.group.showShare(false);
	}
	 

    /**
     * Builds a plain-text ACTION_SEND intent with a fixed subject and body and lets the user
     * choose the sending app from a chooser.
     */
    public void shareEmail() {
       Intent msg = new Intent(android.content.Intent.ACTION_SEND);
       msg.setType("text/plain");
       msg.putExtra(android.content.Intent.EXTRA_TEXT, "Harbourlight Foundation is the world's leading cancer charity dedicated to saving lives through research. Our groundbreaking work into the prevention, diagnosis and treatment of cancer has seen survival rates double in the last 40 years. But more than one in three of us will get cancer at some point in our lives. Our research, entirely funded by the public, is critical to ensuring more people beat it.\n\nOur signs and symptoms app is designed to highlight some of the possible symptoms of cancer. When cancer’s found at an early stage, treatment is often easier and more likely to be successful. So finding cancer sooner rather than later can make a real difference.\n\nVisit the website: http://info.harbourlight.example/spotcancerearly/cancersignandsymptoms/\n\nOr download the iPhone app from the iTunes store");
       msg.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cancer Signs and Symptoms - Harbourlight Foundation");
       startActivity(Intent.createChooser(msg, "HLF Email"));
    }
	private void showAboutUs()
	{
		// The tab image is switched before the guard, so this runs even when About is already
		// shown.
		FirstTabGroup.group.setThirdTabImage(false);
		
		// The guard stops the About view being stacked twice. back resets it once the About view is
		// popped, and movetoDonate resets it.
		if (!isAboutShown)
		{
			final Intent myIntent = new Intent(this, Aboutus.class); 
			myIntent.putExtra("currentTab", 3);
			
			// The fixed id "show_aboutus_detail" is the one pageView looks up in back to tell
			// whether About is still in history.
			View view = group.getLocalActivityManager().startActivity("show_aboutus_detail", myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			group.replaceView(view);
			isAboutShown = true;
		}
	}
	
    /**
     * Handle the click event for the help button.
     */
	public void helpClicked()
	{
		FirstTabGroup.group.setThirdTabImage(false);
		
		// A Help view already on top is not pushed again.
		if (pageView("show_help") == history.get(history.size() - 1))
			return;
		
		// The check compares against the top view only, so a Help page lower in the stack does not
		// stop a new push.
		final Intent myIntent = new Intent(this, HelpView.class); 
		myIntent.putExtra("currentTab", 3);
		
		View view = group.getLocalActivityManager().startActivity("show_help", myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		group.replaceView(view);
	}
}
