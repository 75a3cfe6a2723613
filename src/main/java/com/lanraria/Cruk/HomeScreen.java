/*
 * Builds a three-tab screen whose tabs host the FirstTabGroup, SecondTabGroup and ThirdTabGroup
 * activities, each tab drawn as an image instead of a text indicator. The tab host and the three
 * tab images go to the static FirstTabGroup.group, and the touch handlers below go through that
 * group to change the tab images. Tab switching is driven by touch: pressing a tab asks
 * FirstTabGroup.group to highlight its image, and lifting the finger selects the tab and tells
 * that tab's group to return to its root page. Back key presses are forwarded to the current tab's
 * activity.
 */
package com.lanraria.Cruk;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

public class HomeScreen extends TabActivity {
	TabHost tabHost;
	ImageView imgTab1;
	ImageView imgTab2;
	ImageView imgTab3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Passing 0 turns off this window's open and close animations.
		getWindow().setWindowAnimations(0);
		tabHost = getTabHost();
		// Tab for Organ View
		tabHost.setup();
		Intent t1 = new Intent(this,FirstTabGroup.class);
		// Indicator text is empty; each tab's look comes only from the ImageView added to its
		// indicator view further down.
		TabHost.TabSpec spec1 = tabHost.newTabSpec("Home")
				.setIndicator("")
				.setContent(t1);
		
		tabHost.addTab(spec1);
		// Placed after addTab(spec1): adding the first tab makes it current, which starts the
		// FirstTabGroup activity, so its static group is read only after that start.
		FirstTabGroup.group.tabHost = this.tabHost;
		FirstTabGroup.group.isMale = false;

		// Tab for general symtopms
		Intent t2 = new Intent(this, SecondTabGroup.class);
		TabHost.TabSpec spec2 = tabHost.newTabSpec("General").setIndicator("")
				.setContent(t2);
		tabHost.addTab(spec2);
		
		// Tab for Donate
		Intent t3 = new Intent(this,ThirdTabGroup.class);
		TabHost.TabSpec spec3 = tabHost.newTabSpec("Donate")
				.setIndicator("")
				.setContent(t3);
		tabHost.addTab(spec3);
		
		// Zero padding lets the added image span the whole indicator.
		tabHost.getTabWidget().getChildAt(0).setPadding(0, 0, 0, 0);
		tabHost.getTabWidget().getChildAt(1).setPadding(0, 0, 0, 0);
		tabHost.getTabWidget().getChildAt(2).setPadding(0, 0, 0, 0);
		
		// Transparent indicators let the tab bar background set from menubg2 show through.
		tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT); 
		tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT); 
		tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT); 
		
		//Adding Image in Tab-host
		//Tab1 - Human body view
		imgTab1 = new ImageView(this);
		imgTab1.setAdjustViewBounds(false);
		// Only tab 1 starts with the selected drawable, matching the first tab being current at
		// launch.
		imgTab1.setImageDrawable(getResources().getDrawable(R.drawable.menubvselected));
		// The cast requires the indicator view to be a RelativeLayout; any other indicator layout
		// would throw ClassCastException here.
		RelativeLayout layout1 = (RelativeLayout)tabHost.getTabWidget().getChildAt(0);
		
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams1.setMargins(0, 0, 0, 0);
		layout1.addView(imgTab1, layoutParams1);

		
		//Tab2 - General Symptoms view
		imgTab2 = new ImageView(this);
		imgTab2.setAdjustViewBounds(false);
		imgTab2.setImageDrawable(getResources().getDrawable(R.drawable.menugeneralsymptoms));
		RelativeLayout layout2 = (RelativeLayout)tabHost.getTabWidget().getChildAt(1);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.setMargins(0, 0, 0, 0);
		layout2.addView(imgTab2, layoutParams2);
		//Tab3 - Donate view
		imgTab3 = new ImageView(this);
		imgTab3.setAdjustViewBounds(false);
		imgTab3.setImageDrawable(getResources().getDrawable(R.drawable.menudonate));
		RelativeLayout layout3 = (RelativeLayout)tabHost.getTabWidget().getChildAt(2);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams3.setMargins(0, 0, 0, 0);
		layout3.addView(imgTab3, layoutParams3);
		
		tabHost.getTabWidget().setBackgroundResource(R.drawable.menubg2);
		
		// Shares the image views so FirstTabGroup.group can swap them when setFirstTabImage,
		// setSecondTabImage or setThirdTabImage run from the touch handlers.
		FirstTabGroup.group.imgTab1 = this.imgTab1;
		FirstTabGroup.group.imgTab2 = this.imgTab2;
		FirstTabGroup.group.imgTab3 = this.imgTab3;
		
		// Consume clicks on the tab bar; tab switching is handled by the touch listeners below
		tabHost.getTabWidget().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		tabHost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		tabHost.getTabWidget().getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent me) {
				// Returning true for ACTION_DOWN is what makes the later ACTION_UP arrive here;
				// other actions such as moves return false.
				boolean result = false;
				switch(me.getAction())
			      {
			         case MotionEvent.ACTION_DOWN:
			        		FirstTabGroup.group.setFirstTabImage(true);
			             result = true;
			             break;

			         case MotionEvent.ACTION_UP:
			        	 // The tab changes only when the finger lifts, and the tab's group is then
			        	 // reset to its root view even if this tab was already current.
			        	 tabHost.setCurrentTab(0);
			        	 FirstTabGroup.group.movetoBodyView();
			        	 result = true;
			        	 break;
			      }
				return result;
			}
			
		});
		
		tabHost.getTabWidget().getChildAt(1).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent me) {
				boolean result = false;
				switch(me.getAction())
			      {
			         case MotionEvent.ACTION_DOWN:
			        		 FirstTabGroup.group.setSecondTabImage(true);
			             result = true;
			             break;

			         case MotionEvent.ACTION_UP:
			        	 result = true;
			        	 tabHost.setCurrentTab(1);
			        	
			        		// Resets the General tab by popping SecondTabGroup's history down to
			        		// its root view.
			        		SecondTabGroup.group.movetoGeneral();
			        	 break;
			      }
				return result;	
			}
		});
		
		tabHost.getTabWidget().getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent me) {
				boolean result = false;
				switch(me.getAction())
			      {
			         case MotionEvent.ACTION_DOWN:
			        		 // Each tab's highlight goes through FirstTabGroup.group, which holds
			        		 // all three image views.
			        		 FirstTabGroup.group.setThirdTabImage(true);
			             result = true;
			             break;

			         case MotionEvent.ACTION_UP:
			        	 tabHost.setCurrentTab(2);
			        	 ThirdTabGroup.group.movetoDonate();
			        	result = true;
			        	 break;
			      }
				return result;	
			}
		});
		
	}

	// The Back key goes to the current tab's group, whose onKeyDown walks its own page stack.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key-up Back events return true without being forwarded, so each press reaches the tab's
		// group once; the down event counts as consumed only if that activity's onKeyDown returns
		// true, as SecondTabGroup's does for Back.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return event.getAction() != KeyEvent.ACTION_DOWN
					|| getLocalActivityManager().getCurrentActivity().onKeyDown(event.getKeyCode(), event);
		}
		return super.dispatchKeyEvent(event);
	}

}
