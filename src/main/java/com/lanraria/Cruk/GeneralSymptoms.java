/*
 * Lists general symptoms from a string-array resource, one row per string, each with the same
 * arrow icon. Tapping any row logs which row it was and then opens a fixed website in the browser.
 * The rows live in myList, which the private ListAdapter reads by position when drawing and
 * onListItemClick reads by the same position when tapped. Help and the Back key go to
 * SecondTabGroup. onStart and onStop bracket an analytics session that records a page view.
 */
package com.lanraria.Cruk;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GeneralSymptoms extends ListActivity {

	Button btnHelp;
	ListAdapter myAdapter;
	ArrayList<ListItem> myList;
	int selectedIndex;
	boolean isMale;
	  
	@Override
	 
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.generalsymptoms);

    btnHelp = (Button) findViewById(R.id.generalHelp);
	// The listener prints a trace line, then asks SecondTabGroup to push its Help page.
	btnHelp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				System.out.println("Button 02 clicked");
				btnHelp_Clicked();
			}
	});
	

    // Our custom list with items image and text
    myList = new ArrayList<ListItem>();
    // The adapter holds this same list object, so rows added to myList below appear once
    // notifyDataSetChanged runs.
    myAdapter = new ListAdapter(this, R.layout.generalcustomlist, myList);
    // Setting a custom listadapter for the list
    setListAdapter(myAdapter);
    
    
    // Set to false just before the array is chosen, so women8 is the one loaded.
    isMale = false;
    
    // Pick the symptom list for the gender
    int id = (isMale) ? R.array.men8 : R.array.women8;
	String[] s = getResources().getStringArray(id);

    

        // Add our items to be displayed
        for(int i=0;i<s.length;i++)
        	myList.add(new ListItem(getResources().getDrawable(R.drawable.arrow2), s[i]));

    // Notify that items in the list are changed      
    myAdapter.notifyDataSetChanged();
}

    @Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    Map<String,String> eventList = new HashMap<String, String>();
		eventList.put("Page type", "General Symptoms");
		FlurryAgent.logEvent("Other pages",eventList);
	}
	    
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}

    private void btnHelp_Clicked() {
    	    	
    	SecondTabGroup.group.helpClicked();
    }

    /**
     * position indexes myList directly, which matches what the adapter drew because both share one
     * list. Every row opens the same URL; only the logged Symptom value differs, holding the row's
     * text after a fixed prefix.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // Get the item that was clicked
        ListItem o = myList.get(position);
        
        Map<String,String> eventList = new HashMap<String, String>();
		eventList.put("Gender", "General Sypmtoms");
        eventList.put("Symptom", "General Sypmtoms -> " + o.getText());
        
        FlurryAgent.logEvent("Click throughs",eventList);
        
		String websiteUrl = "http://info.health-charity.example/spotcancerearly/";
		    	        	
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(websiteUrl));
		startActivity(i);
    }

    private class ListAdapter extends ArrayAdapter<ListItem> {

        ArrayList<ListItem> items;

        public ListAdapter(Context context, int textViewResourceId, ArrayList<ListItem> objects) {
                super(context, textViewResourceId, objects);
                this.items = objects;
        }
        
        /**
         * Reuses convertView when the list passes one in and inflates the row layout only when it
         * does not. It then fills in the icon and text for this position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.generalcustomlist, null);
                }
                ListItem o = items.get(position);
                ImageView image = (ImageView) v.findViewById(R.id.generalforward);
                TextView text = (TextView) v.findViewById(R.id.generallblSymptoms);
           
                
                image.setImageDrawable(o.getImage());
                text.setText(o.getText());
               return v;
        }
	}

    // Contains the icon and text of a list row
    private class ListItem {

        private Drawable image;
        private String text;

        public ListItem(Drawable image, String text) {
                this.image = image;
                this.text = text;
        }

        public Drawable getImage() {
                return image;
        }
        
        public void setImage(Drawable image) {
                this.image = image;
        }

        public String getText() {
                return text;
        }

        public void setText(String text) {
                this.text = text;
        }
	}
	    
    
        /**
         * Back is consumed and sent to SecondTabGroup.back; other keys get the default handling.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
    	    boolean result = false;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	SecondTabGroup.group.back();
            	result = true;
            }
            else {
               result = super.onKeyDown(keyCode, event);
            }
            return result;

        }
        
        
}
