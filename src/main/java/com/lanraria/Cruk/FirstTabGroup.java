/*
 * Hosts the first tab as a stack of activity pages, keeping each page's root view in history and
 * showing only the top one. onCreate makes this instance reachable through the static group field
 * and pushes the ModelView page as the root. replaceView pushes a page, back pops one or finishes
 * the group, and movetoBodyView trims the stack back to the root. Help and About pages are started
 * under fixed ids, which pageView uses to find their views again. The class also drives the three
 * tab icons, the options menu and the share dialog, and logs analytics along these paths.
 */
package com.lanraria.Cruk;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;

import com.flurry.android.FlurryAgent;
import com.lanraria.Cruk.facebook.FacebookShare;
import com.lanraria.Cruk.twitter.TwitterPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirstTabGroup extends ActivityGroup {
	
	/**
	 * Assigned in each onCreate. Aboutus, HelpView and this class call back through it, so it
	 * refers to the most recently created instance.
	 */
	public static FirstTabGroup group;
	/**
	 * Root views of the pushed pages, oldest first. Index 0 is the ModelView page, and the last
	 * entry is the one on screen.
	 */
	private ArrayList<View> history;
	ImageView imgTab1;
	ImageView imgTab2;
	ImageView imgTab3;
	TabHost tabHost;
	
	Boolean isAboutShown = false;
	Boolean isFirstTab = true;
	
	
	private FacebookShare fbShare;
	
	public ProgressDialog mSpinner;

	
	boolean isMale;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		history = new ArrayList<View>();
		group = this;
		
		mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Sending...");
        
	    Intent myIntent = new Intent(this, ModelView.class);
	    View view = getLocalActivityManager().startActivity(
				"ModelViewActivity",
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView();
		// This first push makes ModelView history[0], so back finishes the group once only this
		// page is left.
		replaceView(view);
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
	
	/**
	 * isMale picks the Gender value: true logs Male, anything else logs Female. Called whenever
	 * the group lands back on its root page.
	 */
	private void logModelEvent(){
		Map<String,String> eventList = new HashMap<String, String>();
		if(isMale){
			eventList.put("Gender", "Male");
		}else{
			eventList.put("Gender", "Female");
		}	
		FlurryAgent.logEvent("Model page viewed",eventList);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = false;

        // Back is always consumed here and handled by back(), which pops a page or, at the root,
        // finishes the group.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	group.back();
        	result = true;
        }
        else {
           result = super.onKeyDown(keyCode, event);
        }
        return result;
	}
	/**
	 * Appends v and shows it. Only pushes past the root slide in and deselect the first tab icon,
	 * so the root push needs neither the animation nor imgTab1.
	 */
	public void replaceView(View v) {

		 history.add(v);  
		 
		 if(history.size() > 1){
			 v.setAnimation(inFromRightAnimation());
			 setFirstTabImage(false);
		 }
		 
		 setContentView(v);

	}

	/** The view of the page started under id, or null before it is started. */
	private View pageView(String id) {
		Activity page = getLocalActivityManager().getActivity(id);
		return page == null ? null : page.getWindow().getDecorView();
	}

	/**
	 * Pops every page above the root and shows the root. If another tab is current, it selects the
	 * first tab's icon and switches to tab 0, so tabHost must be set first. Then it logs a model
	 * page view.
	 */
	public void movetoBodyView() {
		isAboutShown = false;
		while (history.size() > 1) {
			     history.remove(history.size() - 1);
		}	
		
		//Check if the first page is available
		if(history.size() == 1){
			View v = history.get(0);
		    setContentView(v);
		}
		if(tabHost.getCurrentTab() != 0){
			setFirstTabImage(true);
	    	tabHost.setCurrentTab(0);
	    }
		logModelEvent();
	}

	/**
	 * Slides a view in from one parent width to the right, over 130 ms and slowing at the end.
	 * replaceView applies it to each pushed page.
	 */
	public Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(130);
		inFromRight.setInterpolator(new DecelerateInterpolator());
		return inFromRight;
	}

	/**
	 * Slides a view in from one parent width to the left, over 150 ms and speeding up. back
	 * applies it to the page revealed by a pop.
	 */
	public Animation outFromLeftAnimation() {
		Animation outFromleft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outFromleft.setDuration(150);
		outFromleft.setInterpolator(new AccelerateInterpolator());
		return outFromleft;
	}
	
	/**
	 * Pops the top page and shows the one under it, or finishes the group when at most the root is
	 * left. For example, [model, help] becomes [model]; landing on the root reselects the first
	 * tab icon and logs a model page view.
	 */
	public void back() {
		
		isAboutShown = false;
		
		if (history.size() > 1) {
		         history.remove(history.size()-1);
		         // The About page may still sit below the popped page, so the flag is recomputed
		         // from history. Before the About page is first started, pageView returns null and
		         // the check is false.
		         isAboutShown = history.contains(pageView("show_aboutus_detail"));
		         
		         View v = history.get(history.size()-1);
		         // Clears the earlier slide-in so the revealed view takes the slide-from-left
		         // animation.
		         v.clearAnimation();
		         v.setAnimation(outFromLeftAnimation());
		         setContentView(v);	        	   
	    } else {
		         finish();
	    }
		
		if(history.size()== 1){
			setFirstTabImage(true);
			logModelEvent();
		}
	}
	
	public void setTab(){
		tabHost.setCurrentTab(1);
	}

	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainmenu, menu);
        return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        boolean result = false;
        // Only the share and About items are handled here; other items get the default handling,
        // and its result is returned.
        switch (item.getItemId()) {
	        case R.id.sharemenu:
	        	showShare(true);
				result = true;
				break;
        
        
	        case R.id.aboutusmenu:
		    	showAboutUs();
	    		result = true;
	    		break;
		    		
	        default:
				result = super.onOptionsItemSelected(item);
	    }
        return result;
    }

  
	public void shareTwitter() {
		new TwitterPost(group);

	}
	
	/**
	 * The first call creates and keeps the FacebookShare; later calls only run checkSession on it.
	 */
	public void shareFacebook(){
		 if(fbShare == null)
	        	fbShare = new FacebookShare(this);
		 else
			 fbShare.checkSession();
	}
	
	/**
	 * Results are forwarded only once shareFacebook has created fbShare; before that they are
	 * dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if(fbShare != null)
	    	fbShare.onActResult(requestCode,resultCode,data);
	}
	
	/** The subject line and website link of shareEmail, as Facebook and Twitter share it. */
	public static final String SHARE_MESSAGE = "Cancer Signs and Symptoms - Example Health Charity http://info.health-charity.example/spotcancerearly/cancersignandsymptoms/";

	/**
	 * Opens a chooser of apps that accept a plain-text send, with the fixed subject and body
	 * below. Nothing is sent until the user picks an app.
	 */
	public void shareEmail() {
		Intent msg = new Intent(Intent.ACTION_SEND);
	    msg.setType("text/plain");
	    String message = "Example Health Charity is the world's leading cancer charity dedicated to saving lives through research. Our groundbreaking work into the prevention, diagnosis and treatment of cancer has seen survival rates double in the last 40 years. But more than one in three of us will get cancer at some point in our lives. Our research, entirely funded by the public, is critical to ensuring more people beat it.\n\nOur signs and symptoms app is designed to highlight some of the possible symptoms of cancer. When cancer’s found at an early stage, treatment is often easier and more likely to be successful. So finding cancer sooner rather than later can make a real difference.\n\nVisit the website: http://info.health-charity.example/spotcancerearly/cancersignandsymptoms/\n\nOr download the iPhone app from the iTunes store";
	    msg.putExtra(Intent.EXTRA_TEXT, message);
	    msg.putExtra(Intent.EXTRA_SUBJECT, "Cancer Signs and Symptoms - Example Health Charity");
	    this.startActivity(Intent.createChooser(msg, "EHC Email"));
	}
	
	public void showShare(boolean value){
		isFirstTab = value;
		new ShareDialog(this, new ShareDialogListener()).show();
	}
	public class ShareDialogListener implements ShareListener {
		
		public void onFacebook() {
			shareFacebook();
		}
		public void onTwitter() {
			shareTwitter();
		}
		public void onEmail() {
			shareEmail();
		}
		public void onCancel() {

		}
	}
	
	public interface ShareListener {
		void onCancel();

		void onEmail();

		void onFacebook();

		void onTwitter();
	}
	
	/**
	 * 1 logs a Facebook share and 2 a Twitter share. Any other value builds the map but logs
	 * nothing.
	 */
	public void logShareEvents(int value){
		Map<String,String> eventList = new HashMap<String, String>();
		if(value == 1){
			eventList.put("Destination", "Facebook");
			FlurryAgent.logEvent("Share",eventList);
		}
		else if(value == 2){
			eventList.put("Destination", "Twitter");
			FlurryAgent.logEvent("Share",eventList);
		}
	}
	
	public void showAboutUs(){
		setFirstTabImage(false);
		// isAboutShown stops a second About page being pushed. back clears it once the About page
		// is popped, and movetoBodyView clears it.
		// The tab icon is deselected even when the page is already shown.
		if(!isAboutShown){
		    Intent myIntent = new Intent(this, Aboutus.class);
		    // currentTab 1 makes the About page's Help and Back buttons call back into this group.
		    myIntent.putExtra("currentTab", 1);
		    // This id must match the one back passes to pageView, or isAboutShown would not be
		    // restored after a pop.
		    View view = group.getLocalActivityManager().startActivity("show_aboutus_detail",
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();
			group.replaceView(view);
			isAboutShown = true;
		}
	}
    
	/**
	 * Pushes the Help view, unless it is already on top of history.
	 */
	public void helpClicked(){
		setFirstTabImage(false);
		// Compares view identity, so the check holds only when the decor view of the page started
		// as show_help is on top.
		if(pageView("show_help") == history.get(history.size()-1)){
			return;
		}
	    Intent myIntent = new Intent(this, HelpView.class);
	    myIntent.putExtra("currentTab", 1);
	    View view = group.getLocalActivityManager().startActivity("show_help",
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView();
		group.replaceView(view);
	}
	
	public void menugeneralSelected(){
		setSecondTabImage(true);
	}
	public void menugeneralunSelected(){
		setSecondTabImage(false);
	}

	/**
	 * Selecting sets all three icons, with tab 1 highlighted. Deselecting resets only tab 1's icon
	 * and leaves the other two as they are.
	 */
	public void setFirstTabImage(boolean selected){
		if(selected){
			imgTab1.setImageDrawable(getResources().getDrawable(R.drawable.menubvselected));
			imgTab2.setImageDrawable(getResources().getDrawable(R.drawable.menugeneralsymptoms));
			imgTab3.setImageDrawable(getResources().getDrawable(R.drawable.menudonate));
		}else{
			imgTab1.setImageDrawable(getResources().getDrawable(R.drawable.menubodyview));
		}
	}
	
	public void setSecondTabImage(boolean selected){
		if(selected){
			imgTab1.setImageDrawable(getResources().getDrawable(R.drawable.menubodyview));
			imgTab2.setImageDrawable(getResources().getDrawable(R.drawable.menugsselected));
			imgTab3.setImageDrawable(getResources().getDrawable(R.drawable.menudonate));
		}else{
			imgTab2.setImageDrawable(getResources().getDrawable(R.drawable.menugeneralsymptoms));
		}
	}
	
	public void setThirdTabImage(boolean selected){
		if(selected){
			imgTab1.setImageDrawable(getResources().getDrawable(R.drawable.menubodyview));
			imgTab2.setImageDrawable(getResources().getDrawable(R.drawable.menugeneralsymptoms));
			imgTab3.setImageDrawable(getResources().getDrawable(R.drawable.menudnselected));
		}else{
			imgTab3.setImageDrawable(getResources().getDrawable(R.drawable.menudonate));
		}
	}
	

}
