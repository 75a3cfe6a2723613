/*
 * Shows a titleless dialog with four image buttons and passes the user's choice to the share
 * listener supplied at construction. onCreate makes this dialog the click handler of every button,
 * and onClick compares the clicked view by identity to pick the listener callback; every path ends
 * by dismissing. Each time the dialog starts, onStart opens an analytics session that onStop
 * closes. Only the email choice logs a "Share" event before the listener is called.
 */
package com.lanraria.Cruk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {
	private FirstTabGroup.ShareListener mListener;
    
    ImageButton btnFacebook;
    ImageButton btnTwitter;
    ImageButton btnEmail;
    ImageButton btnCancel;
    
    Context context;
    
	public ShareDialog(Context context, FirstTabGroup.ShareListener listener) {
		super(context);
		
		// requestWindowFeature must run before any content is set, so it is called here and not in
		// onCreate after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mListener = listener;
		this.context = context;
	}

	
	/** Called when the dialog is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedialogview);
        
        btnFacebook = (ImageButton) findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(this);
        
        btnTwitter = (ImageButton) findViewById(R.id.btnTwitter);
        btnTwitter.setOnClickListener(this);
        
        btnEmail = (ImageButton) findViewById(R.id.btnEmail);
        btnEmail.setOnClickListener(this);
        
        btnCancel = (ImageButton) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
    }

     @Override
     public void onStop() {
         super.onStop();
         FlurryAgent.onEndSession(context);
     }
     
	@Override
	public void onClick(View v) {
		HashMap<String, String> parameters = new HashMap<String, String>();
			
		// The checks compare view references, so any view other than the first three buttons,
		// btnCancel included, falls to the last branch and only dismisses.
		if (v == btnFacebook) {
			mListener.onFacebook();
			dismiss();
		} else if (v == btnTwitter) {
			mListener.onTwitter();
			dismiss();
		} else if (v == btnEmail) {
			parameters.put("Destination", "Email");
			FlurryAgent.logEvent("Share", parameters);
			mListener.onEmail();
			dismiss();
		} else {
			dismiss();
		}
	}
}
