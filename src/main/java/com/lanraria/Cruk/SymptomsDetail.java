/*
 * Displays one symptom's detail page from HTML files bundled in the app's assets, shown in a
 * WebView. onCreate reads the body-part index, gender, detail index and two analytics labels from
 * the launching intent's extras. It picks a string-array resource by index and gender and turns
 * the entry at the detail index into an asset URL under a male or female folder. Links tapped in
 * the page are logged as a video or click-through event and opened by an external ACTION_VIEW
 * activity instead of loading in place. onStart logs a view event from the labels set in onCreate.
 */
package com.lanraria.Cruk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class SymptomsDetail extends Activity 
{
	
	int selectedIndex;
	boolean isMale;
	int detailIndex;
	String flurryString = "";
	String bodyPart = "";
	
	WebView 	webView;
	Button  	btnBack;
	Button 		btnHelp;
	
	private Bundle extras;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptomsdetails);
        
		webView = (WebView)findViewById(R.id.webkit);
        btnHelp = (Button)findViewById(R.id.detailHelp);
		btnHelp.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("Button 02 clicked");
				btnHelp_Clicked();
			}
		});

        
        // Get the Extra bundle.
        extras = getIntent().getExtras();
	
        // These extras come from SymptomsLists.onListItemClick: detailIndex is the clicked row's
        // position, BodyPart is the list screen's label and flurryString is the clicked symptom's
        // text.
        selectedIndex = extras.getInt("selectedIndex");
		isMale = extras.getBoolean("isMale");
		detailIndex = extras.getInt("detailIndex");
		bodyPart = extras.getString("BodyPart");
		flurryString = extras.getString("flurryString");

		int sIndex = 1;
		// A selectedIndex outside 1 to 7 matches no case and leaves sIndex at its initial value of
		// 1.
		switch (selectedIndex)
		{
			case 1:	// Mouth 
				if (isMale ) 
				{
					sIndex = R.array.mdetail1;
				} 
				else 
				{
					sIndex = R.array.fdetail1;
				}
				break;
			case 2: // Throat & Neck
				if (isMale) 
				{
					sIndex = R.array.mdetail2;
				} 
				else 
				{
					sIndex = R.array.fdetail2;
				}
				break;
			case 3: // Chest and Breast
				if (isMale) 
				{
					sIndex = R.array.mdetail3;
				} 
				else 
				{
					sIndex = R.array.fdetail3;
				}
				break;
			case 4: // Stomach and Abdomen
				if (isMale) 
				{
					sIndex = R.array.mdetail4;
				} 
				else 
				{
					sIndex = R.array.fdetail4;
				}
				break;
			case 5: // Genitals and Groin
				if (isMale) 
				{
					sIndex = R.array.mdetail5;
				} 
				else 
				{
					sIndex = R.array.fdetail5;
				}
				break;
			case 6: // Backside
				if (isMale) 
				{
					sIndex = R.array.mdetail6;
				} 
				else 
				{
					sIndex = R.array.fdetail6;
				}
				break;
			case 7: // Skin
				if (isMale) 
				{
					sIndex = R.array.mdetail7;
				} 
				else 
				{
					sIndex = R.array.fdetail7;
				}
				break;
		}

		String url = "";
		String[] symptoms = getResources().getStringArray(sIndex);
		// A detailIndex outside the array leaves url empty, and the load below then falls back to
		// a fixed male chest page. Example: with 5 entries, index 4 builds the path from entry 4,
		// while index 5 uses the fallback.
		if (detailIndex>=0 && detailIndex<symptoms.length) 
		{
			if (isMale) {
			    url = "file:///android_asset/male/" + symptoms[detailIndex] + ".html";
			} else {
			    url = "file:///android_asset/female/" + symptoms[detailIndex] + ".html";
			}
		}

		
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setPluginsEnabled(true);
	    webView.setHorizontalScrollBarEnabled(false);
	    webView.setBackgroundColor(Color.parseColor("#d5d5d5"));
		if (url.length()>0) 
		{
		    webView.loadUrl(url);
		} 
		else 
		{
		    webView.loadUrl("file:///android_asset/male/chest1m.html");
		}
	    // The client is only consulted for navigations the loaded page starts, such as link taps,
	    // so the initial loadUrl above is not affected.
	    webView.setWebViewClient(new WebViewClient() 
	    {
	    	@Override
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	        {
	        	HashMap<String, String> parameters = new HashMap<String, String>();
	        	
	    		if (isMale)
	    			parameters.put("Gender", "Male");
	    		else 
	    			parameters.put("Gender", "Female");
	    		
	    		parameters.put("Symptom", bodyPart + " -> " + flurryString);
	    		
	    		// Any URL containing "youtube" is counted as a video play, and every other link as
	    		// a click-through; both events carry the same gender and symptom parameters.
	    		if (url.contains("youtube")) {
	    			FlurryAgent.logEvent("Video played", parameters);
	    		} else {
	    			FlurryAgent.logEvent("Click throughs", parameters);
	    		}
	            // Launch the intent
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setData(Uri.parse(url));
	            startActivity(i);
	            
	            //Return true, as we technically overrode the load
	            return true;
	        }
	    });
    }
    
	/**
	 * onStart runs after onCreate, so isMale, bodyPart and flurryString already hold the values
	 * from the extras when this event is built.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    
	    HashMap<String, String> parameters = new HashMap<String, String>();
	    
		if (isMale)
			parameters.put("Gender", "Male");
		else 
			parameters.put("Gender", "Female");
		
		parameters.put("Symptom", bodyPart + " -> " + flurryString);
		
		FlurryAgent.logEvent("Symptom details", parameters);
	}

	 @Override
	 public void onStop() {
	     super.onStop();
	     FlurryAgent.onEndSession(this);
	 }

    /**
     * Handle the click event for the help button.
     */
	private void btnHelp_Clicked()
	{
		// Relies on the static FirstTabGroup.group having been set before this activity receives a
		// click.
		FirstTabGroup.group.helpClicked();
	}
}
