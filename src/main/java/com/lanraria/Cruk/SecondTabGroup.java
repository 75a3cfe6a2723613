/*
 * Runs the General Symptoms tab as a stack of page views: each page is started through the
 * LocalActivityManager under a string id, and its decor view is pushed onto history and shown.
 * back pops one view with a slide from the left; if that leaves only the root, it logs a Flurry
 * event and calls FirstTabGroup.group, and at the root it calls movetoBodyView on that group
 * instead. onCreate sets the static group field, which is how HomeScreen and other pages reach
 * this instance. The options menu opens the About page or passes sharing to FirstTabGroup.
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

public class SecondTabGroup extends ActivityGroup {
	/**
	 * Set in onCreate, so it stays null until this activity has been created once.
	 */
	public static SecondTabGroup group;
	/**
	 * Index 0 is the root General Symptoms view and the last entry is the view on screen; back and
	 * movetoGeneral both keep at least that root.
	 */
	private ArrayList<View> history;
	TabHost tabHost;
	/**
	 * True while an About view is in history; showAboutUs checks it so that repeated taps do not
	 * push duplicates.
	 */
	boolean isAboutShown=false;
	boolean isShareShown=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.history = new ArrayList<View>();
		group = this;
		// The started activity's decor view becomes the root page, pushed without animation
		// because history is empty.
		View view = getLocalActivityManager().startActivity("GeneralViewActivity", new Intent(this, GeneralSymptoms.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		this.replaceView(view);
	}
	@Override
	public void onStart() {
	    super.onStart();
	    // The session opened here is closed in onStop, pairing Flurry sessions with this
	    // activity's visible lifetime.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		boolean result=false;
		Log.d("Nwht:","back button pressed");
			    if (keyCode == KeyEvent.KEYCODE_BACK ) {
			    	
			    			SecondTabGroup.group.back();
			    		// Returning true tells HomeScreen.dispatchKeyEvent the Back press was
			    		// handled.
			    		result=true;
			    	
			    }else{
			    	result=super.onKeyDown(keyCode, event);
			    }
	    	
			    return result ;

	}
	public void replaceView(View v) {
		history.add(v);
		// Only pages after the root slide in; the first push (size 1) appears without animation,
		// while the second (size 2) slides in from the right.
		if(this.history.size()>1)
			v.setAnimation(inFromRightAnimation());
		setContentView(v);
	}

	/** The view of the page started under id, or null before it is started. */
	private View pageView(String id) {
		Activity page = getLocalActivityManager().getActivity(id);
		// A page id that was never started yields null, which never equals a stored view.
		return page == null ? null : page.getWindow().getDecorView();
	}

	public void back() {
		// About & Share Dialog flag
		isAboutShown = false;
		isShareShown = false;
		
		// Example: history [root, about, help] pops help, and about is still present, so
		// isAboutShown becomes true again; with [root, about], popping leaves only root, so the
		// flag stays false and the root branch below runs.
		if (history.size() > 1) {
		history.remove(this.history.size()-1);
			isAboutShown = history.contains(pageView("show_aboutus_detail"));
			View v = history.get(this.history.size()-1);
			// Drops the animation attached when the view was pushed before the slide-from-left one
			// is set.
			v.clearAnimation();
			v.setAnimation(outFromLeftAnimation());
			setContentView(v);
				if(history.size() == 1){
					this.logEvent();
					FirstTabGroup.group.menugeneralSelected();
					
				}
		}else{
				// At the root, Back leaves this tab by asking FirstTabGroup.group to show the body
				// view.
				FirstTabGroup.group.movetoBodyView();
		}
	}
	private void logEvent(){
		HashMap<String,String> params = new HashMap<String,String>();
        params.put("Page type", "General Symptoms");
        FlurryAgent.logEvent("Other pages",params); 
	}
	public void movetoGeneral(){
		isAboutShown = false;
		isShareShown = false;
		// Pops straight down to the root without any animation, e.g. [root, about, help] becomes
		// [root].
		while(history.size() > 1){
			history.remove(this.history.size()-1);
		}
		if(history.size() == 1){
			View v = history.get(0);
			setContentView(v);
			this.logEvent();
			FirstTabGroup.group.menugeneralSelected();
		}
		
	}
	public Animation inFromRightAnimation() {
		 
		// Starts one parent width to the right (+1.0) and ends in place, taking 130 ms and slowing
		// toward the end.
		Animation inFromRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(130);
		inFromRight.setInterpolator(new DecelerateInterpolator());
		return inFromRight;
		}
		 
		public Animation outFromLeftAnimation() {
		// Starts one parent width to the left (-1.0) and ends in place, taking 150 ms and speeding
		// up.
		Animation outFromleft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outFromleft.setDuration(150);
		outFromleft.setInterpolator(new AccelerateInterpolator());
		return outFromleft;
		}
		   /*
		    * Menu Selector - Share / About us
		    */
		   @Override
		   public boolean onCreateOptionsMenu(Menu menu) {
		      MenuInflater inflater = getMenuInflater();
		      inflater.inflate(R.menu.mainmenu, menu);
		      return true;
		   }
		   
		   @Override
		   public boolean onOptionsItemSelected(MenuItem item) {
		      switch (item.getItemId()) {
		      
		         case R.id.aboutusmenu:
		            showAboutUs();
		            return true;
		         case R.id.sharemenu:
		        	 showShare();
		        	 return true;
		       
		      }
		      return super.onOptionsItemSelected(item);
		   }

		   public void showShare() {
			  FirstTabGroup.group.showShare(false);
		   }
		   
		   public void shareEmail(){
			   // An ACTION_SEND with type text/plain sent through a chooser, so the user can pick
			   // any app that accepts plain text, not only email.
			   Intent msg=new Intent(Intent.ACTION_SEND);   
              msg.setType("text/plain");
              msg.putExtra(Intent.EXTRA_TEXT, "Northwind Health Trust is the world's leading cancer charity dedicated to saving lives through research. Our groundbreaking work into the prevention, diagnosis and treatment of cancer has seen survival rates double in the last 40 years. But more than one in three of us will get cancer at some point in our lives. Our research, entirely funded by the public, is critical to ensuring more people beat it.\n\nOur signs and symptoms app is designed to highlight some of the possible symptoms of cancer. When cancer\u2019s found at an early stage, treatment is often easier and more likely to be successful. So finding cancer sooner rather than later can make a real difference.\n\nVisit the website: http://info.northwind.example/spotcancerearly/cancersignandsymptoms/\n\nOr download the iPhone app from the iTunes store");
              msg.putExtra(Intent.EXTRA_SUBJECT, "Cancer Signs and Symptoms - Northwind Health Trust");
              startActivity(Intent.createChooser(msg, "Nwht Email"));
		   }
		   
		   private void showAboutUs() {
				// The general menu highlight is cleared first, whether or not a new About view is
				// pushed.
				FirstTabGroup.group.menugeneralunSelected();
				// The flag stops repeated menu taps from stacking several About views. back clears
				// it once the About view is popped, and movetoGeneral clears it.
				if(!isAboutShown){
					Intent myIntent = new Intent( this, Aboutus.class );
					myIntent.putExtra("currentTab", 2);
					View view = group.getLocalActivityManager().startActivity("show_aboutus_detail", myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
					group.replaceView(view);
					isAboutShown = true;
				}
			}
		   
		   /**
		    * Pushes the Help view, unless it is already on top of the history.
		    */
		   public void helpClicked(){
				FirstTabGroup.group.menugeneralunSelected();
				// Compares view identity: before Help is first started, pageView returns null,
				// which never matches a stored decor view, so the first click always pushes.
				if(pageView("show_help") == history.get(history.size()-1))
					return;
				Intent myIntent = new Intent( this, HelpView.class );
				myIntent.putExtra("currentTab", 2);
				View view = group.getLocalActivityManager().startActivity("show_help", myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				group.replaceView(view);
			}
}
