/*
 * Lists the symptoms for one body part and gender, and opens the detail page for a chosen symptom
 * inside the first tab's activity group. onCreate reads the body-part index and gender from the
 * intent, picks a string-array resource, a header image and an analytics label for that pair, and
 * fills the adapter's backing list with one ListItem per string. Only the last item gets a
 * drawable, and clicking it switches tabs instead of opening a detail page. A clicked row's
 * position becomes the detailIndex that SymptomsDetail uses to index the detail array it picks for
 * the same body part and gender.
 */
package com.lanraria.Cruk;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SymptomsLists extends ListActivity 
{
	
	int selectedIndex;
	boolean isMale;
	int length = 0;
	/**
	 * Set in onCreate to a "Gender -> body part" label, logged in onStart and passed on as the
	 * BodyPart extra.
	 */
	String flurryString = "";
	
	ImageView symptomImage;
	
	/**
	 * The adapter wraps myList itself, so rows are added to myList and then announced with
	 * notifyDataSetChanged.
	 */
	ListAdapter myAdapter;
	ArrayList<ListItem> myList;
	private Bundle extras;
	
	Button  	btnBack;
	Button 		btnHelp;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptoms);
        symptomImage = (ImageView)findViewById(R.id.symptomImage);
        btnHelp = (Button)findViewById(R.id.symptomsHelp);
		btnHelp.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("Button 02 clicked");
				btnHelp_Clicked();
			}
		});
		
        // Create the ArrayList of CustomListItems
        myList = new ArrayList<ListItem>();

		myAdapter = new ListAdapter(this, R.layout.customlistitem, myList);
		setListAdapter(myAdapter);
		
		int symArray = 0;
        
        // Get the Extra bundle.
        extras = getIntent().getExtras();
		
		// get the selected index from the bundle.
        selectedIndex = extras.getInt("selectedIndex");
		isMale = extras.getBoolean("isMale");
		
		// Each case sets three values together: the list array, the header image and flurryString.
		// A selectedIndex outside 1 to 7 matches no case and leaves symArray at 0 and flurryString
		// empty.
		switch (selectedIndex) 
		{
			case 1:	// Mouth 
				if (isMale ) {
					symArray = R.array.men1;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelmouth));
					flurryString = "Male -> Mouth";
				} else {
					symArray = R.array.women1;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelmouth));
					flurryString = "Female -> Mouth";
				}
				break;
			case 2: // Throat & Neck
				if (isMale) {
					symArray = R.array.men2;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelneck));
					flurryString = "Male -> Throat & Neck";
				} else {
					symArray = R.array.women2;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelneck));
					flurryString = "Female -> Throat & Neck";
				}
				break;
			case 3: // Chest and Breast
				if (isMale) {
					symArray = R.array.men3;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelchest));
					flurryString = "Male -> Chest";
				} else {
					symArray = R.array.women3;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelchest));
					flurryString = "Female -> Chest & Breast";
				}
				break;
			case 4: // Stomach and Abdomen
				if (isMale) {
					symArray = R.array.men4;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelstomach));
					flurryString = "Male -> Stomach & Abdomen";
				} else {
					symArray = R.array.women4;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelstomach));
					flurryString = "Female -> Stomach & Abdomen";
				}
				break;
			case 5: // Genitals and Groin
				if (isMale) {
					symArray = R.array.men5;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelgenital));
					flurryString = "Male -> Genitals & Groin";
				} else {
					symArray = R.array.women5;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelgenital));
					flurryString = "Female -> Genitals & Groin";
				}
				break;
			case 6: // Backside
				if (isMale) {
					symArray = R.array.men6;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelback));
					flurryString = "Male -> Backside";
				} else {
					symArray = R.array.women6;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelback));
					flurryString = "Female -> Backside";
				}
				break;
			case 7: // Skin
				if (isMale) {
					symArray = R.array.men7;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.malemodelskin));
					flurryString = "Male -> Skin";
				} else {
					symArray = R.array.women7;
					symptomImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemodelskin));
					flurryString = "Female -> Skin";
				}
				break;
		}
        
		String[] symptoms = getResources().getStringArray(symArray);
		// Every row but the last gets a null image, and the last gets the listitem2 drawable.
		// Example: a 4-entry array yields rows 0 to 2 without an image and row 3 with one, and
		// onListItemClick treats row 3 as the tab switch.
		for (int i=0; i<symptoms.length; i++) 
		{
			if (i<symptoms.length-1) 
			{
				myList.add(new ListItem(null, symptoms[i]));
			} 
			else 
			{
				myList.add(new ListItem(getResources().getDrawable(R.drawable.listitem2), symptoms[i]));
			}
		}
		// Needed because the rows were added to the backing list directly, not through the
		// adapter's own add methods.
		myAdapter.notifyDataSetChanged();
	}
    
	@Override
	public void onStart() {
	    super.onStart();
	    // flurryString is already set, because onCreate runs before onStart.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    
	    HashMap<String, String> parameters = new HashMap<String, String>();
	    
		if (isMale)
			parameters.put("Gender", "Male");
		else 
			parameters.put("Gender", "Female");
		
		parameters.put("Body Part", flurryString);
		
		FlurryAgent.logEvent("Symptom list", parameters);
	}

	 @Override
	 public void onStop() {
	     super.onStop();
	     FlurryAgent.onEndSession(this);
	 }
	 
    /**
     * Activity.onTouchEvent only receives touches that no view consumed, and returning true marks
     * each of them as handled.
     */
    @Override
	public boolean onTouchEvent(MotionEvent event)
    {
		return true;
	}

    /**
     * Opens the detail view for the clicked symptom; the last item of the list switches tabs instead.
     */
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
    	// This holds for every row except the last. Example: with 4 rows, positions 0 to 2 open a
    	// detail page and position 3 calls setTab.
    	if (position < myList.size()-1) {
			Intent myIntent = new Intent(this, SymptomsDetail.class);
			myIntent.putExtra("isMale", isMale);
			myIntent.putExtra("selectedIndex", selectedIndex);
			myIntent.putExtra("detailIndex", position);
			
			ListItem current = myList.get(position);
			// SymptomsDetail joins these two labels as "BodyPart -> flurryString" in its analytics
			// events.
			myIntent.putExtra("BodyPart", flurryString);
			myIntent.putExtra("flurryString", current.getText());
			
			// Every detail page is started under the same id "show_symptom_detail" with CLEAR_TOP,
			// and its decor view is handed to the group's replaceView to be shown within the tab.
			View view = FirstTabGroup.group.getLocalActivityManager().startActivity("show_symptom_detail", myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			FirstTabGroup.group.replaceView(view);
    	} else {
    		FirstTabGroup.group.setTab();
    	}
    }
	
    /**
     * Handle the click event for the help button.
     */
	private void btnHelp_Clicked()
	{
		FirstTabGroup.group.helpClicked();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Make the back button not hard exit if it gets here.
		boolean retCode = true;
		// Back is passed to the group so that it navigates within the tab; every other key gets
		// the default handling, and that handling's result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FirstTabGroup.group.back();
		}
		else
		{
			retCode = super.onKeyDown(keyCode, event);
		}
		
		return retCode;
	}

    /**
     * Inflates customlistitem rows that show an item's drawable and text, reading items from the
     * same list object that onCreate fills.
     */
    private class ListAdapter extends ArrayAdapter<ListItem>
    {
    
        ArrayList<ListItem> items;
   
        public ListAdapter(Context context, int textViewResourceId, ArrayList<ListItem> items) 
        {
            super(context, textViewResourceId, items);
            this.items = items;
        }
     
        // Create the view w/ the proper information.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            // Recycled rows are reused as they are, so every field below is reset on each call; an
            // item with a null image clears the drawable left from a previous row.
            View v = convertView;
            if (v == null) 
            {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.customlistitem, null);
            }
            ListItem current = items.get(position);
            
            ImageView image = (ImageView) v.findViewById(R.id.forward);   
            TextView text = (TextView) v.findViewById(R.id.lblSymptoms);
            
            image.setImageDrawable(current.getImage());
            
            // Compensate for varying image sizes.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(false);
            
            // No margins.
            image.setPadding(0, 0, 0, 0);
            text.setText(current.getText());
                
            v.setPadding(0, 0, 0, 0);
            return v;
        }
    }

	/**
	 * Row model made of an optional drawable, which is null for every row but the last, and the
	 * symptom text.
	 */
	private class ListItem
	{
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
}
