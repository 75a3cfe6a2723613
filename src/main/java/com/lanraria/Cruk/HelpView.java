/*
 * Shows the Help page inside a tab group and sends its Back button to the group named by the
 * currentTab extra. onStart opens an analytics session and logs a Help page view, and onStop ends
 * that session.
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

public class HelpView extends Activity {

	Button btnBack;
	int currentTab;
	
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        extras = this.getIntent().getExtras();
        
        // getInt gives 0 when the key is missing. Like any value other than 1 or 2, that makes
        // Back call ThirdTabGroup; FirstTabGroup pushes this page with 1.
        currentTab = extras.getInt("currentTab");
                
        btnBack = (Button) findViewById(R.id.helpBack);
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
		eventList.put("Page type", "Help");
		FlurryAgent.logEvent("Other pages",eventList);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
}
