/*
 * Offers three fixed text-donation amounts. Tapping one logs the amount and then opens an SMS
 * composer addressed to the number in the sms: URI, with the matching message already filled in.
 * The Help button always goes to ThirdTabGroup. onStart and onStop bracket an analytics session
 * that records a Donate page view.
 */
package com.lanraria.Cruk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class Donate extends Activity {
	
	Button btnBack;
	Button btnHelp;
	ImageButton btnDonate3;
	ImageButton btnDonate5;
	ImageButton btnDonate10;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.donateview);
	
		btnHelp = (Button) findViewById(R.id.donateHelp);
		btnHelp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ThirdTabGroup.group.helpClicked();
				
			}
		});
		
		btnDonate3 = (ImageButton) findViewById(R.id.donate3);
		btnDonate3.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The event is logged before the composer opens, so it counts taps, not messages
				// actually sent.
				logEvent("£3");
				donate("EHC11 £3");

				
			}
		});
		
		btnDonate5 = (ImageButton) findViewById(R.id.donate5);
		btnDonate5.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				logEvent("£5");
				donate("EHC11 £5");

				
			}
		});
		
		btnDonate10 = (ImageButton) findViewById(R.id.donate10);
		btnDonate10.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				logEvent("£10");
				donate("EHC11 £10");

			}
		});

		
	}
	
	/**
	 * ACTION_VIEW with an sms: URI and an sms_body extra only fills in the message, so the user
	 * still has to send it. The amount argument becomes the whole message body.
	 */
	private void donate(String amount){
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.setData(Uri.parse("sms:70070"));
		sendIntent.putExtra("sms_body", amount);
		startActivity(sendIntent);
	}
	
	/**
	 * Logs one event name with the amount label as its only parameter, for example "£5".
	 */
	private void logEvent(String amount){
		Map<String,String> eventList = new HashMap<String, String>();
		eventList.put("amount", amount);
		FlurryAgent.logEvent("Donate button clicked",eventList);
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    Map<String,String> eventList = new HashMap<String, String>();
		eventList.put("Page type", "Donate");
		FlurryAgent.logEvent("Other pages",eventList);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}

}
