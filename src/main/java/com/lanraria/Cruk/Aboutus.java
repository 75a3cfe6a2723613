/*
 * Shows the About page inside one of three tab groups, and sends its Help and Back buttons to the
 * group named by the currentTab extra. onStart opens an analytics session and logs an About Us
 * page view, and onStop ends that session.
 */
package com.lanraria.Cruk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class Aboutus extends Activity {

	Button btnBack;
	Button btnHelp;
	int currentTab;
	
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);

        extras = this.getIntent().getExtras();
        
        // getInt gives 0 when the key is absent. Like any value other than 1 or 2, that sends both
        // buttons to ThirdTabGroup.
        currentTab = extras.getInt("currentTab");
        
        
        btnHelp = (Button) findViewById(R.id.aboutusHelp);
		btnHelp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// 1 and 2 pick the first and second groups; FirstTabGroup pushes this page with 1.
				if(currentTab == 1){
					FirstTabGroup.group.helpClicked();
				}else if(currentTab == 2){
					SecondTabGroup.group.helpClicked();
				}else{
					ThirdTabGroup.group.helpClicked();
				}
				
			}
		});
        
        btnBack = (Button) findViewById(R.id.aboutusBack);
		btnBack.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if(currentTab == 1){
					FirstTabGroup.group.back();
				}else if(currentTab == 2){
					SecondTabGroup.group.back();
				}else{
					ThirdTabGroup.group.back();
				}
				
			}
		});        
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    Map<String,String> eventList = new HashMap<String, String>();
		eventList.put("Page type", "About Us");
		FlurryAgent.logEvent("Other pages",eventList);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	


}
