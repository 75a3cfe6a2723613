/*
 * Shows a tappable body model, first playing an intro video of the female model and then revealing
 * a still image with body-part hotspots on top. Tapping a hotspot stores its number in
 * selectedIndex and opens a preview bubble, placed with hand-tuned dp coordinates for each screen
 * density, gender and side. The bubble's forward button opens SymptomsLists inside
 * FirstTabGroup.group. The rotate and gender buttons play transition or intro clips, and the
 * video's completion or error callback runs videoAnimationComplete, which swaps the image,
 * restores the hotspots and re-enables the buttons. The flags isMale, isFront, isRotate and isPlay
 * are shared by these paths and must change in the order the handlers set them.
 */
package com.lanraria.Cruk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The three SurfaceHolder.Callback methods required by the implemented interface have empty
 * bodies, so surface events change none of the state below; all playback state is driven by the
 * video view's prepared, completion and error listeners.
 */
public class ModelView extends Activity implements SurfaceHolder.Callback {
    
    /**
     * Log tag used by the lifecycle messages in onStart and onStop.
     */
    private static final String TAG = "CRUK";
    /**
     * isFront says which side of the model is shown and chooses both the hotspot set and the next
     * transition clip. isMaleFirst stays true until the male intro clip has been started once.
     * isRotate marks a running rotation clip so completion swaps the image. isPlay lets onPrepared
     * hide the still image while a clip is loading.
     */
    boolean isFront, isMaleFirst, isRotate,isMale,isPlay;
    ImageView imgModel,imgPreviewBg,previewImage,imgInstruction;
    TextView txtPreviewTitle,txtPreviewDesc,txtIntruction;
    /**
     * Hotspot number set by the hotspot listeners: 1 mouth, 2 neck, 3 chest, 4 stomach, 5 genital,
     * 6 back, 7 skin. It stays at the int default 0 until a hotspot is tapped. It picks the bubble
     * shape, the preview content and the extra sent to SymptomsLists.
     */
    int selectedIndex;
    Button btnClose,btnForward,btnHelp;
	MyVideoView videoView;
    ImageButton btnhsSkin,btnRotate,btnhsBack,btnhsGenital,btnhsStomach,btnhsChest,btnhsNeck,btnhsMouth,btnGender;
    /**
     * Becomes true the first time a clip finishes, so the instruction banner slides in at most
     * once per activity instance.
     */
    boolean isAnimateInstrution;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the view lookups must follow setContentView, and the flags are set
        // before any listener or clip can read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modelview);
        // Starts on the female front view. isPlay is true so the intro clip's onPrepared hides the
        // still image.
        isMale=false;
        isFront=true;
        isRotate=false;
        isMaleFirst=true;
        isPlay=true;
	    txtPreviewTitle  = ((TextView) findViewById(R.id.previewTitle));
	    txtPreviewDesc = (TextView) findViewById(R.id.previewText);
	    imgModel = ((ImageView) findViewById(R.id.modelimage));
	    imgPreviewBg = ((ImageView) findViewById(R.id.previewHs));
	    previewImage = ((ImageView) findViewById(R.id.previewImage));
	    imgInstruction = ((ImageView) findViewById(R.id.instructionsimage));
	    txtIntruction = (TextView) findViewById(R.id.instructionText);
	    isAnimateInstrution=false;

	    // Both fonts load from the app's assets folder, so these paths must exist in the packaged
	    // assets.
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue-Bold.otf");               
	    txtIntruction.setTypeface(tf); 
	    
	    Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");               
	    txtPreviewDesc.setTypeface(tf1); 
	   
	    btnHelp = (Button) findViewById(R.id.help);
	    btnHelp.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            System.out.println("Button help clicked");
	        	btnHelp_Clicked();
	        }
	    });
	    
	    btnClose = (Button) findViewById(R.id.close);
	    btnClose.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            System.out.println("Button close clicked");
	        	  btnClose_Clicked();
	        }
	    });
	    
	    btnForward = (Button) findViewById(R.id.forward);
	    btnForward.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            System.out.println("Button forward clicked");
	            	btnForward_Clicked();
	          
	        }
	    });
	    // Swaps the bubble background to its pressed variant on press and back on release, then
	    // navigates on release. The variant matches the shape chosen in setPreviewVisibility:
	    // indices 1 and 2 use shape 2, index 7 uses shape 3, and every other index uses shape 1.
	    btnForward.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent me)
            {
                boolean result = false;

                int action = me.getAction();

                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        if(selectedIndex ==1 || selectedIndex==2)
                      	  imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspotselected2));
                        else
                        {
                        	if(selectedIndex ==7)
                        		imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspotselected3));
                        	else
                        		imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspotselected1));
                        }	
                        // Returning true for the press claims the gesture, so this listener also
                        // receives the matching release.
                        result = true;
                    break;
                    case MotionEvent.ACTION_UP:
                    	 if(selectedIndex ==1 || selectedIndex==2)
                       	  imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot2));
                        else
                        {
                        	if(selectedIndex ==7)
                         		imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot3));
                         	else
                         		imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot1));
                        }
                         // Navigation runs here on release, after the background is restored.
                         btnForward_Clicked();
                        result = true;
                    break;
                }

                // Actions other than down and up, such as move or cancel, return false and change
                // nothing.
                return result;
            }
        });
	    btnGender = (ImageButton) findViewById(R.id.btnGender);
	    btnGender.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            System.out.println("Button Gender clicked");
	            	btnGender_Clicked();
	          
	        }
	    });
	    
	    btnRotate = (ImageButton) findViewById(R.id.btnRotate);
	    btnRotate.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            System.out.println("Button rotate clicked");
	            	btnRotate_Clicked();
	          
	        }
	    });
	    
	    // Each hotspot listener must set selectedIndex before calling setPreviewVisibility(true),
	    // because that method reads the index to pick the title, image and position.
	    btnhsMouth = (ImageButton) findViewById(R.id.hsMouth);
	    btnhsMouth.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		selectedIndex = 1;
	    		setPreviewVisibility(true);
	        }
	    });
	    
	    btnhsNeck = (ImageButton) findViewById(R.id.hsNeck);
	    btnhsNeck.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            selectedIndex = 2;
	            setPreviewVisibility(true);
	        }
	    });
	    
	    btnhsChest = (ImageButton) findViewById(R.id.hsChest);
	    btnhsChest.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            selectedIndex= 3;
	            setPreviewVisibility(true);
	        }
	    });
	    
	    btnhsStomach = (ImageButton) findViewById(R.id.hsStomach);
	    btnhsStomach.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            selectedIndex= 4;
	            setPreviewVisibility(true);
	        }
	    });
	    
	    btnhsGenital = (ImageButton) findViewById(R.id.hsGenital);
	    btnhsGenital.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            selectedIndex= 5;
	            setPreviewVisibility(true);
	        }
	    });
	    
	    btnhsBack = (ImageButton) findViewById(R.id.hsBack);
	    btnhsBack.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	   		 	selectedIndex= 6;
	   		 	setPreviewVisibility(true);
	        }
	    });
	    
	    btnhsSkin = (ImageButton) findViewById(R.id.hsSkin);
	    btnhsSkin.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		 	selectedIndex= 7;
	    		 	setPreviewVisibility(true);
	        }
	    });
	    // The buttons stay disabled until the intro clip completes or fails;
	    // videoAnimationComplete enables them again. The hotspots and bubble start hidden because
	    // the still image is covered by the clip.
	    btnRotate.setEnabled(false);
        btnGender.setEnabled(false);
	    btnHelp.setEnabled(false);
	    setPreviewVisibility(false);
        setHotSpotVisibility(false);
	
    	videoView   = (MyVideoView) findViewById(R.id.videoView);
		// getScale returns the display density factor. The exact values 1.5, 1.0 and 0.75 select
		// the clip resolution and layout tweaks.
		float f = getScale();
		
		// The full-size female intro is the default, so any density other than 1.0 or 0.75 plays
		// this clip with the layout file's own positions.
		int id= R.raw.femalefullmovie;
		if(f==1.5f)
		{
			id= R.raw.femalefullmovie;
		}
		else if (f==1.0f)
		{
			// At density 1.0 and 0.75, the model image and the video view get the same 23dp top
			// margin so the still image lines up with the last video frame. For example, 23dp is
			// 23px at density 1.0 and 17px at 0.75, since 17.25 is truncated.
			id= R.raw.female_full_320;
			android.widget.RelativeLayout.LayoutParams lpm = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lpm.setMargins(0, convertDiptoPx(23), 0, 0);
			// The FILL_PARENT values passed to the constructor are replaced here, so both views
			// wrap their content.
			lpm.width=LayoutParams.WRAP_CONTENT;
			lpm.height=LayoutParams.WRAP_CONTENT;
			
			imgModel.setLayoutParams(lpm);
			
			android.widget.RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lpv.setMargins(0, convertDiptoPx(23), 0, 0);
			lpv.width=LayoutParams.WRAP_CONTENT;
			lpv.height=LayoutParams.WRAP_CONTENT;
			
			videoView.setLayoutParams(lpv);
		}
		else if (f==0.75f)
		{
			android.widget.RelativeLayout.LayoutParams lpm = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lpm.setMargins(0, convertDiptoPx(23), 0, 0);
			lpm.width=LayoutParams.WRAP_CONTENT;
			lpm.height=LayoutParams.WRAP_CONTENT;
			
			imgModel.setLayoutParams(lpm);
			
			android.widget.RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lpv.setMargins(0, convertDiptoPx(23), 0, 0);
			lpv.width=LayoutParams.WRAP_CONTENT;
			lpv.height=LayoutParams.WRAP_CONTENT;
			
			videoView.setLayoutParams(lpv);
			id= R.raw.female_full_240;
		}
		// The instruction banner stays hidden during the intro and is revealed by
		// videoAnimationComplete.
		imgInstruction.setVisibility(View.INVISIBLE);
		txtIntruction.setVisibility(View.INVISIBLE);
		// The clip is addressed as an android.resource URI built from the package name and the raw
		// resource id, so the package name here must match the app's package.
		Uri video = Uri.parse("android.resource://com.lanraria.Cruk/" +id);
		videoView.setVideoURI(video);
		videoView.start();
		
		// A playback error is handled like a normal finish, so the still image and enabled buttons
		// still appear if a clip cannot play. Returning true tells VideoView the error was
		// handled, which stops its own error handling.
		videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int arg1, int arg2) {
                videoAnimationComplete();
                return true;
            }
        });
		videoView.setOnCompletionListener(new OnCompletionListener()
		{
            public void onCompletion(MediaPlayer arg0) {
		    	videoAnimationComplete();        
            }
        });
		// When a clip is ready, the still image and hotspots are hidden 600ms later through
		// modelHandler, so the image covers the video view while playback starts. isPlay is false
		// after a clip finishes, so a later prepare without a new clip request schedules nothing.
		videoView.setOnPreparedListener(new OnPreparedListener()
		{
            public void onPrepared(MediaPlayer arg0) {
            	if(isPlay)
            	{
            		Message msg = new Message();
            		msg.what = 1;
            		modelHandler.sendMessageDelayed(msg, 600);
            	
            	}
            }
        });
    }
   
    /**
     * Created in a field initializer, so it binds to the main thread's looper and runs view
     * changes on the UI thread. Message 1 hides the model; other message codes only reach the
     * superclass.
     */
    private Handler modelHandler = new Handler() {
	   @Override
	   public void handleMessage(Message msg) {
	       switch (msg.what) {
	       case 1:
	    	  setModelVisibility(false); 
	       }
	       super.handleMessage(msg);
	   }
	};
    
    /**
     * Runs when any clip finishes or fails. A pending rotation is applied first because
     * setModelVisibility(true) lays out the hotspots for the current isFront, which
     * completeRotation flips. Clearing isPlay and enabling the buttons then returns the screen to
     * its interactive state.
     */
    private void videoAnimationComplete()
    {
    	if(isRotate)
    	{
	    	completeRotation();
	    	
    	}
    	setModelVisibility(true);
    	isPlay=false;
    	btnRotate.setEnabled(true);
        btnGender.setEnabled(true);
	    btnHelp.setEnabled(true);
    	// The banner is shown and animated only once. Its margins are set per density, with the
    	// text 8 to 13dp below the image. Other densities keep the layout file's positions.
    	if(isAnimateInstrution==false)
		{
			isAnimateInstrution=true;
			imgInstruction.setVisibility(View.VISIBLE);
			txtIntruction.setVisibility(View.VISIBLE);
    		getDeviceHeight();
			float f = getScale();
			if(f==1.5f)
			{
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				// At density 1.5 the banner image sits 445dp from the top, which is 667px, and the
				// text sits 458dp down, which is 687px.
				lp.setMargins(0, convertDiptoPx(445), 0, 0);
				lp.width=LayoutParams.FILL_PARENT;
				lp.height=LayoutParams.WRAP_CONTENT;
				
				imgInstruction.setLayoutParams(lp);
				android.widget.RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp1.setMargins(0, convertDiptoPx(458), 0, 0);
				lp1.width=LayoutParams.FILL_PARENT;
				lp1.height=LayoutParams.WRAP_CONTENT;
				
				txtIntruction.setLayoutParams(lp1);
			}
			else if (f==1.0f)
			{
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp.setMargins(0, convertDiptoPx(400), 0, 0);
				lp.width=LayoutParams.FILL_PARENT;
				lp.height=LayoutParams.WRAP_CONTENT;
				
				imgInstruction.setLayoutParams(lp);
				
				android.widget.RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp1.setMargins(0, convertDiptoPx(410), 0, 0);
				lp1.width=LayoutParams.FILL_PARENT;
				lp1.height=LayoutParams.WRAP_CONTENT;
				
				txtIntruction.setLayoutParams(lp1);
			}
			else if (f==0.75f)
			{
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp.setMargins(0, convertDiptoPx(350), 0, 0);
				lp.width=LayoutParams.FILL_PARENT;
				lp.height=LayoutParams.WRAP_CONTENT;
				
				imgInstruction.setLayoutParams(lp);
				
				android.widget.RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp1.setMargins(0, convertDiptoPx(358), 0, 0);
				lp1.width=LayoutParams.FILL_PARENT;
				lp1.height=LayoutParams.WRAP_CONTENT;
				
				txtIntruction.setLayoutParams(lp1);
			}
			// The image and text slide up together over the same 800ms. The text starts farther
			// down in proportion to its own height.
			imgInstruction.startAnimation(inFromBottomAnimation());
			txtIntruction.startAnimation(instextAnimation());
		}
    	
    }
    @Override  
	public void onStart() {  
	  Log.v(TAG, "Model View Start"); 
	  super.onStart();  
	  // A Flurry session opens on each start and closes in onStop, and each start logs a page-view
	  // event carrying the current gender.
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	  logModelEvent();
	}  
	@Override  
	public void onStop() {  
	  Log.v(TAG, "Model View Stop");  
	  super.onStop();  
	  FlurryAgent.onEndSession(this);
	}
	/**
	 * Sends the gender as the Gender parameter with a Male or Female value. This is called on
	 * start and after every gender switch, so each switch is logged as a separate view.
	 */
	private void logModelEvent() {
		Map<String, String> parameters = new HashMap<String,String>();
		if(isMale)
			parameters.put("Gender", "Male");
		else
			parameters.put("Gender", "Female");
		FlurryAgent.logEvent("Model page viewed", parameters);
	}
	 // Slides the view in from below
    public Animation inFromBottomAnimation() {
    	Animation inFromBottom = new TranslateAnimation(
		Animation.RELATIVE_TO_SELF,  0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF,  0.8f, Animation.RELATIVE_TO_SELF, 0.0f
		);
		inFromBottom.setDuration(800);
		return inFromBottom;
	}
    /**
     * Same slide as inFromBottomAnimation but starting 1.6 of the view's own height below. A
     * 20px-tall text line starts 32px lower.
     */
    public Animation instextAnimation() {
    	Animation inFromBottom = new TranslateAnimation(
		Animation.RELATIVE_TO_SELF,  0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF,  1.6f, Animation.RELATIVE_TO_SELF, 0.0f
		);
		inFromBottom.setDuration(800);
		return inFromBottom;
	}
    @Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		
	}
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		
	}
	/**
	 * Shows the opposite side's still image for the current gender, then flips isFront so hotspots
	 * and the next rotation clip follow the new side. Clearing isRotate stops a later completion,
	 * such as an intro clip, from flipping the side again.
	 */
	private void completeRotation(){
		if(isFront)
		{
			if(isMale)
			{
				imgModel.setImageDrawable(getResources().getDrawable(R.drawable.male_model_back));
			}
			else
			{
				imgModel.setImageDrawable(getResources().getDrawable(R.drawable.female_model_back));
			}
		
		}
		else
		{
			if(isMale)
			{
				imgModel.setImageDrawable(getResources().getDrawable(R.drawable.male_model_front));
			}
			else
			{
				imgModel.setImageDrawable(getResources().getDrawable(R.drawable.female_model_front));
			}
	
		}
	
		isFront = !isFront;
		isRotate=false;
	}
	
	/**
	 * Picks the transition clip from the current side, gender and density. For example, isFront
	 * true, isMale false and density 1.0 gives female_f2b_320. Each branch first assigns the
	 * full-size clip, so an unmatched density plays that one. isFront is not changed here;
	 * completeRotation flips it when the clip ends.
	 */
	private void ready_player(){
		int id=R.raw.femalefullmovie;
		float f = getScale();
		if(isFront)
		{
			if(isMale)
			{
				id = R.raw.male_front2back;
				
				if(f==1.5f)
					id = R.raw.male_front2back;
				else if (f==1.0f)
					id = R.raw.male_f2b_320;
				else if (f==0.75f)
					id = R.raw.male_f2b_240;
			}
			else
			{
				id = R.raw.female_front2back;
				if(f==1.5f)
					id = R.raw.female_front2back;
				else if (f==1.0f)
					id = R.raw.female_f2b_320;
				else if (f==0.75f)
					id = R.raw.female_f2b_240;
				
			}
		}
		else
		{
			if(isMale)
			{
				id = R.raw.male_back2front;
				if(f==1.5f)
					id = R.raw.male_back2front;
				else if (f==1.0f)
					id = R.raw.male_b2f_320;
				else if (f==0.75f)
					id = R.raw.male_b2f_240;
			}
			else
			{
				id = R.raw.female_back2front;
				if(f==1.5f)
					id = R.raw.female_back2front;
				else if (f==1.0f)
					id = R.raw.female_b2f_320;
				else if (f==0.75f)
					id = R.raw.female_b2f_240;
			}
		}
	
		// isPlay must be true before the clip prepares so onPrepared hides the still image. The
		// video view is made visible in case it was hidden.
		isPlay = true;
		Uri video = Uri.parse("android.resource://com.lanraria.Cruk/"+ id);
		videoView.setVideoURI(video);
		videoView.start();
		videoView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Keeps the still image and the hotspots in step. Hiding or showing the hotspots also closes
	 * any open preview bubble through setHotSpotVisibility.
	 */
	private void setModelVisibility(boolean visibility){
		if(visibility)
		{
			imgModel.setVisibility(View.VISIBLE);
			setHotSpotVisibility(true);
		} 
		else
		{
			imgModel.setVisibility(View.INVISIBLE);
			setHotSpotVisibility(false);
		} 
	}
	
	/**
	 * Always returns to the front view. Switching male to female swaps the image at once. The
	 * first switch to female's opposite plays the male intro clip with the buttons disabled and
	 * the hotspots hidden until videoAnimationComplete, and later switches only swap the image.
	 * isRotate is left unchanged, so an intro clip's completion does not flip the side.
	 */
	private void btnGender_Clicked(){
		
		 if(isMale)
		 {	 
			 	imgModel.setImageDrawable(getResources().getDrawable(R.drawable.female_model_front));
			 	isFront = true;
		    	isMale = !isMale;
			 	// Showing the hotspots also closes any open preview, whose position was computed
			 	// for the other gender.
			 	setHotSpotVisibility(true);
		 }
		 else
		 {
			 if(isMaleFirst){
				 btnRotate.setEnabled(false);
			     btnGender.setEnabled(false);
			     btnHelp.setEnabled(false);
				 isMaleFirst=false;
				 isFront = true;
		    	 isMale = !isMale;
				 imgModel.setImageDrawable(getResources().getDrawable(R.drawable.male_model_front));
				 setHotSpotVisibility(false);
			     isPlay=true;
				 // The male intro clip is chosen by density the same way as the female intro in
				 // onCreate, and an unmatched density gets the full-size clip.
				 videoView.setVisibility(View.VISIBLE);
				 float f = getScale();
				 int id = R.raw.malefullmovie;
	             if(f==1.5f)
	             {
	            	 id = R.raw.malefullmovie;
	             }
	             else if (f==1.0f)
	             	id= R.raw.male_full_320;
	             else if (f==0.75f)
	             	id= R.raw.male_full_240;
			 	Uri video = Uri.parse("android.resource://com.lanraria.Cruk/" + id);
			 	videoView.setVideoURI(video);
			 	videoView.start();
			 }
			 else{
				 imgModel.setImageDrawable(getResources().getDrawable(R.drawable.male_model_front));
				 isFront = true;
		    	 isMale = !isMale;
			 	 setHotSpotVisibility(true);
			 }
		 }
		 logModelEvent();
		 // The new gender is copied into the shared FirstTabGroup.group instance, where other
		 // screens of the tab group can read it.
		 FirstTabGroup.group.isMale = isMale;
	 }
	
	/**
	 * Disables the buttons so no second clip can start mid-rotation, and sets isRotate so the
	 * clip's completion runs completeRotation.
	 */
	private void btnRotate_Clicked(){
		// rotate image
			 btnRotate.setEnabled(false);
		     btnGender.setEnabled(false);
		     btnHelp.setEnabled(false);
		     isRotate = true;
			 ready_player();   
	 }
	 /**
	  * Passes the gender and the selected hotspot index as extras. It then starts SymptomsLists in
	  * FirstTabGroup.group's LocalActivityManager under the fixed id show_symptom, and puts its
	  * window's decor view into the tab through replaceView. FLAG_ACTIVITY_CLEAR_TOP makes the
	  * manager restart an activity already held under that id, so the new extras take effect.
	  */
	 private void btnForward_Clicked(){
		 Intent myIntent = new Intent(ModelView.this,SymptomsLists.class);
		 myIntent.putExtra("isMale",isMale);
		 myIntent.putExtra("selectedIndex",selectedIndex);
		 View view = FirstTabGroup.group.getLocalActivityManager().startActivity("show_symptom",
				  myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
	    
		 FirstTabGroup.group.replaceView(view);
	 }
	 /**
	  * Only hides the bubble. selectedIndex keeps its last value.
	  */
	 private void btnClose_Clicked(){
		 setPreviewVisibility(false);
	 }
	 /**
	  * The help action is delegated to the tab group.
	  */
	 private void btnHelp_Clicked(){
		
		 FirstTabGroup.group.helpClicked();
	 }
	 /**
	  * Fresh RelativeLayout params are built on every call: lp6 sizes and places the highlighted
	  * body-part image, lp1 the 212x57dp bubble at (x, y), lp2 and lp3 the title and description,
	  * lp4 the close button and lp5 the forward button. At density 1.5, screens taller than 790px
	  * get a separate set of values. Any density not listed leaves x and y at 70 and 130, and lp6
	  * keeps its defaults without being applied.
	  */
	 private void setPreviewVisibility(boolean visibility){
		 	android.widget.RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 	android.widget.RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 	android.widget.RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 	android.widget.RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 	android.widget.RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 	android.widget.RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 	float scale = getScale();
		 	int devHeight = getDeviceHeight();
		 	if(visibility)
			{
		 		float x=70;
		 		float y=130;
		 		// The title and background are set per index. Values outside 1 to 7 skip the
		 		// switch, so the bubble keeps its previous title and images at the default
		 		// position.
		 		switch(selectedIndex){
		 		case 1:
		 			// The description text is never set in this method, so txtPreviewDesc shows
		 			// whatever text it already holds.
		 			txtPreviewTitle.setText("Mouth");
		 			// Mouth and neck use background shape 2, which needs the lower title offsets
		 			// chosen after the switch.
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot2));
		 			if(isMale)
		 			{
		 				
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=54.5f;y =126;
		 						lp6.setMargins(convertDiptoPx(137), convertDiptoPx(118), 0, 0);
		 						lp6.height=convertDiptoPx(27);
		 						lp6.width=convertDiptoPx(48);
		 					}
		 					else
		 					{
		 						x=54.5f;y =111;
		 						lp6.setMargins(convertDiptoPx(137), convertDiptoPx(106), 0, 0);
		 						lp6.height=convertDiptoPx(25);
		 						lp6.width=convertDiptoPx(48);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54.5f;y =123;
		 					lp6.setMargins(convertDiptoPx(137), convertDiptoPx(115), 0, 0);
		 					lp6.height=convertDiptoPx(27);
	 						lp6.width=convertDiptoPx(48);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=55.5f;y =108;
		 					lp6.setMargins(convertDiptoPx(138), convertDiptoPx(100), 0, 0);
		 					lp6.height=convertDiptoPx(27);
	 						lp6.width=convertDiptoPx(48);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.malemouth));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			else
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=55f;y =132;
		 						lp6.setMargins(convertDiptoPx(143), convertDiptoPx(126), 0, 0);
		 						lp6.height=convertDiptoPx(24);
	 							lp6.width=convertDiptoPx(37);
		 					}
		 					else
		 					{
		 						x=55f;y =119;
		 						lp6.setMargins(convertDiptoPx(143), convertDiptoPx(103), 0, 0);
		 						lp6.height=convertDiptoPx(23);
	 							lp6.width=convertDiptoPx(37);
		 					}
		 					
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54;y =130;
		 					lp6.setMargins(convertDiptoPx(142), convertDiptoPx(124), 0, 0);
		 					lp6.height=convertDiptoPx(24);
	 						lp6.width=convertDiptoPx(37);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=56;y =126;
		 					lp6.setMargins(convertDiptoPx(145), convertDiptoPx(120), 0, 0);
		 					lp6.height=convertDiptoPx(24);
	 						lp6.width=convertDiptoPx(37);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.femalemouth));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			break;
		 		case 2:
		 			txtPreviewTitle.setText("Throat & Neck");
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot2));
		 			if(isMale)
		 			{
		 				
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=54.5f;y =158 ;
	 							lp6.setMargins(convertDiptoPx(113.5f), convertDiptoPx(133), 0, 0);
	 							lp6.height=convertDiptoPx(44);
	 							lp6.width=convertDiptoPx(102);
		 					}
		 					else
		 					{
		 						x=54.5f;y =86 ;
		 						lp6.setMargins(convertDiptoPx(114), convertDiptoPx(118), 0, 0);
		 						lp6.height=convertDiptoPx(42);
	 							lp6.width=convertDiptoPx(101);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54.5f;y =157;
		 					lp6.setMargins(convertDiptoPx(113.5f), convertDiptoPx(132), 0, 0);
		 					lp6.height=convertDiptoPx(43);
	 							lp6.width=convertDiptoPx(103);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=56;y =138;
		 					lp6.setMargins(convertDiptoPx(115), convertDiptoPx(115), 0, 0);
		 					lp6.height=convertDiptoPx(43);
	 							lp6.width=convertDiptoPx(103);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.maleneck));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			else
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=55f;y =155;
		 						lp6.setMargins(convertDiptoPx(137), convertDiptoPx(139.25f), 0, 0);
		 						lp6.height=convertDiptoPx(27.5f);
		 						lp6.width=convertDiptoPx(51);
		 					}
		 					else
		 					{
		 						x=55f;y =85;
		 						lp6.setMargins(convertDiptoPx(136), convertDiptoPx(118), 0, 0);
		 						lp6.height=convertDiptoPx(27);
		 						lp6.width=convertDiptoPx(52);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=55f;y =154;
		 					lp6.setMargins(convertDiptoPx(136), convertDiptoPx(136.5f), 0, 0);
		 					lp6.height=convertDiptoPx(28);
		 					lp6.width=convertDiptoPx(51);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=56;y =150;
		 					lp6.setMargins(convertDiptoPx(138), convertDiptoPx(134), 0, 0);
		 					lp6.height=convertDiptoPx(28);
		 					lp6.width=convertDiptoPx(51);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.femaleneck));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			break;
		 		case 3:
		 			
		 			// Chest is the only case whose title depends on gender, so the title is set
		 			// inside each gender branch.
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot1));
		 			if(isMale)
		 			{
		 				txtPreviewTitle.setText("Chest");
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=54.5f;y =155;
		 						lp6.setMargins(convertDiptoPx(107), convertDiptoPx(168), 0, 0);
		 						lp6.height=convertDiptoPx(72);
		 						lp6.width=convertDiptoPx(109);
		 					}
		 					else
		 					{
		 						x=54.5f;y =138;
		 						lp6.setMargins(convertDiptoPx(107), convertDiptoPx(151), 0, 0);
		 						lp6.height=convertDiptoPx(69);
		 						lp6.width=convertDiptoPx(107.5f);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54.5f;y =155;
		 					lp6.setMargins(convertDiptoPx(107), convertDiptoPx(165), 0, 0);
		 					lp6.height=convertDiptoPx(75);
		 						lp6.width=convertDiptoPx(108);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=56;y =140;
		 					lp6.setMargins(convertDiptoPx(108), convertDiptoPx(150), 0, 0);
		 					lp6.height=convertDiptoPx(75);
	 						lp6.width=convertDiptoPx(108);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.malechest));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			else
		 			{
		 				txtPreviewTitle.setText("Chest & Breast");
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=55f;y =155;
		 						lp6.setMargins(convertDiptoPx(113), convertDiptoPx(171), 0, 0);
		 						lp6.height=convertDiptoPx(70);
		 						lp6.width=convertDiptoPx(98);
		 					}
		 					else
		 					{
		 						x=55f;y =136;
		 						lp6.setMargins(convertDiptoPx(113), convertDiptoPx(151), 0, 0);
		 						lp6.height=convertDiptoPx(68);
		 						lp6.width=convertDiptoPx(98);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54f;y =151;
		 					lp6.setMargins(convertDiptoPx(112), convertDiptoPx(165), 0, 0);
		 					lp6.height=convertDiptoPx(75);
		 					lp6.width=convertDiptoPx(97);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=55f;y =149.5f;
		 					lp6.setMargins(convertDiptoPx(113), convertDiptoPx(162.5f), 0, 0);
		 					lp6.height=convertDiptoPx(75);
		 					lp6.width=convertDiptoPx(100);
		 				}
		 				previewImage.setLayoutParams(lp6);
			 			previewImage.setImageDrawable(getResources().getDrawable(R.drawable.femalechest));
		 			}
		 			
		 			break;
		 		case 4:
		 			txtPreviewTitle.setText("Stomach & Abdomen");
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot1));
		 			if(isMale)
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=54.5f;y =232;
		 						lp6.setMargins(convertDiptoPx(113), convertDiptoPx(245), 0, 0);
		 						lp6.height=convertDiptoPx(86);
		 						lp6.width=convertDiptoPx(94.5f);
		 					}
		 					else
		 					{
		 						x=54.5f;y =211;
		 						lp6.setMargins(convertDiptoPx(113), convertDiptoPx(225), 0, 0);
		 						lp6.height=convertDiptoPx(82);
		 						lp6.width=convertDiptoPx(95);
		 					}
		 				}
		 				else if(scale==1.0)
		 				{
		 					x=54.5f;y =232;
		 					lp6.setMargins(convertDiptoPx(113), convertDiptoPx(245), 0, 0);
		 					lp6.height=convertDiptoPx(86);
		 					lp6.width=convertDiptoPx(95);
		 				}
		 				else if(scale==0.75)
		 				{
		 					x=56;y =212;
		 					lp6.setMargins(convertDiptoPx(115), convertDiptoPx(225), 0, 0);
		 					lp6.height=convertDiptoPx(86);
		 					lp6.width=convertDiptoPx(94);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.malestomach));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			else
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=55f;y =229;
		 						lp6.setMargins(convertDiptoPx(115.5f), convertDiptoPx(237), 0, 0);
		 						lp6.height=convertDiptoPx(84);
		 						lp6.width=convertDiptoPx(93);
		 					}
		 					else
		 					{
		 						x=55f;y =211;
		 						lp6.setMargins(convertDiptoPx(115), convertDiptoPx(222), 0, 0);
		 						lp6.height=convertDiptoPx(78);
		 						lp6.width=convertDiptoPx(94);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54f;y =229;
		 					lp6.setMargins(convertDiptoPx(115.5f), convertDiptoPx(237), 0, 0);
		 					lp6.height=convertDiptoPx(84);
		 					lp6.width=convertDiptoPx(92);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=55f;y =229;
		 					lp6.setMargins(convertDiptoPx(115.5f), convertDiptoPx(237), 0, 0);
		 					lp6.height=convertDiptoPx(84);
		 					lp6.width=convertDiptoPx(95);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.femalestomach));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			break;
		 		case 5:
		 			txtPreviewTitle.setText("Genitals & Groin");
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot1));
		 			if(isMale)
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
			 					x=54.5f;y =301;
			 					lp6.setMargins(convertDiptoPx(128.5f), convertDiptoPx(319), 0, 0);
			 					lp6.height=convertDiptoPx(67);
			 					lp6.width=convertDiptoPx(68);
		 					}
		 					else
		 					{
			 					x=54.5f;y =274;
			 					lp6.setMargins(convertDiptoPx(129), convertDiptoPx(293), 0, 0);
			 					lp6.height=convertDiptoPx(61);
			 					lp6.width=convertDiptoPx(67);
		 					}
		 				
			 			}
		 				else if(scale==1.0f)
		 				{
		 					x=54.5f;y =299;
		 					lp6.setMargins(convertDiptoPx(128.5f), convertDiptoPx(318), 0, 0);
		 					lp6.height=convertDiptoPx(65);
		 					lp6.width=convertDiptoPx(69);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=55;y =279;
		 					lp6.setMargins(convertDiptoPx(129.5f), convertDiptoPx(298), 0, 0);
		 					lp6.height=convertDiptoPx(65);
		 					lp6.width=convertDiptoPx(69);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.malegenitals));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			else
		 			{
		 				
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=55f;y =274.25f;
	  							lp6.setMargins(convertDiptoPx(116.5f), convertDiptoPx(308.25f), 0, 0);
	  							lp6.height=convertDiptoPx(34);
	  							lp6.width=convertDiptoPx(89);
		 					}
		 					else
		 					{
		 						x=55f;y =252;
	  							lp6.setMargins(convertDiptoPx(115), convertDiptoPx(285), 0, 0);
	  							lp6.height=convertDiptoPx(35);
	  							lp6.width=convertDiptoPx(91);
		 						
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54f;y =275;
		 					lp6.setMargins(convertDiptoPx(116), convertDiptoPx(309.3f), 0, 0);
		 					lp6.height=convertDiptoPx(34);
	 						lp6.width=convertDiptoPx(87);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=55f;y =271;
		 					lp6.setMargins(convertDiptoPx(119), convertDiptoPx(304), 0, 0);
		 					lp6.height=convertDiptoPx(35);
	 						lp6.width=convertDiptoPx(85);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.femalegenitals));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			break;
		 		case 6:
		 			txtPreviewTitle.setText("Backside");
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot1));
		 			if(isMale)
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=54.5f;y =285;
		 						lp6.setMargins(convertDiptoPx(105.3f), convertDiptoPx(315), 0, 0);
		 						lp6.height=convertDiptoPx(60);
		 						lp6.width=convertDiptoPx(111.5f);
		 					}
		 					else
		 					{
		 						x=54.5f;y =252;
		 						lp6.setMargins(convertDiptoPx(105.3f), convertDiptoPx(281), 0, 0);
		 						lp6.height=convertDiptoPx(60);
		 						lp6.width=convertDiptoPx(111.5f);
		 					}
		 					
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=54.5f;y =285;
		 					lp6.setMargins(convertDiptoPx(105.3f), convertDiptoPx(315), 0, 0);
			 				lp6.height=convertDiptoPx(60);
			 				lp6.width=convertDiptoPx(112);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=57f;y =265;
		 					lp6.setMargins(convertDiptoPx(107.3f), convertDiptoPx(295), 0, 0);
		 					lp6.height=convertDiptoPx(56);
		 					lp6.width=convertDiptoPx(110);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.maleback));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			else
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=55f;y =272;
		 						lp6.setMargins(convertDiptoPx(108.5f), convertDiptoPx(282), 0, 0);
		 						lp6.height=convertDiptoPx(77);
		 						lp6.width=convertDiptoPx(106);
		 					}
		 					else
		 					{
		 						x=55f;y =245;
		 						lp6.setMargins(convertDiptoPx(109), convertDiptoPx(258), 0, 0);
		 						lp6.height=convertDiptoPx(69);
		 						lp6.width=convertDiptoPx(106);
		 					}
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=55f;y =269;
		 					lp6.setMargins(convertDiptoPx(107), convertDiptoPx(280), 0, 0);
		 					lp6.height=convertDiptoPx(77);
	 						lp6.width=convertDiptoPx(106);
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=55f;y =269;
		 					lp6.setMargins(convertDiptoPx(109), convertDiptoPx(278), 0, 0);
		 					lp6.height=convertDiptoPx(77);
	 						lp6.width=convertDiptoPx(106);
		 				}
		 				previewImage.setImageDrawable(getResources().getDrawable(R.drawable.femaleback));
			 			previewImage.setLayoutParams(lp6);
		 			}
		 			
		 			break;
		 		case 7:
		 			txtPreviewTitle.setText("Skin");
		 			// Skin uses background shape 3 and sets no lp6, because the body-part image is
		 			// hidden for index 7 below.
		 			imgPreviewBg.setImageDrawable(getResources().getDrawable(R.drawable.previewhotspot3));
		 			if(isMale)
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=43f;y =199;
		 					}
		 					else
		 					{
		 						x=43f;y =193;
		 					}
		 					
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=43f;y =201;
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=43f;y =188;
		 				}
		 			}
		 			else
		 			{
		 				if(scale==1.5f)
		 				{
		 					if(devHeight>790)
		 					{
		 						x=49f;y =203;
		 					}
		 					else
		 					{
		 						x=49f;y =195;
		 					}
		 					
		 				}
		 				else if(scale==1.0f)
		 				{
		 					x=49f;y =203;
		 				}
		 				else if(scale==0.75f)
		 				{
		 					x=49f;y =200;
		 				}
		 			}
		 			break;
		 		}
		 		// Positions are given in dp and converted with truncation. For example, the male
		 		// mouth at density 1.5 on a screen taller than 790px has x = 54.5dp, which is
		 		// 81px, and y = 126dp, which is 189px.
		 		lp1.setMargins(convertDiptoPx(x), convertDiptoPx(y), 0, 0);
		 		lp1.height=convertDiptoPx(57);
		 		lp1.width=convertDiptoPx(212);
		 		
		 		imgPreviewBg.setLayoutParams(lp1);
		 		
		 		// Mouth and neck use shape 2, with the title 17dp and the description 34dp below
		 		// the bubble top. Other indices use 3dp and 22dp.
		 		if(selectedIndex ==1 || selectedIndex==2){
		 			lp2.setMargins(convertDiptoPx(x), convertDiptoPx(17+y), 0, 0);
			 		lp2.height=convertDiptoPx(16);
			 		lp2.width=convertDiptoPx(212);
			 		txtPreviewTitle.setLayoutParams(lp2);
			 		
			 		lp3.setMargins(convertDiptoPx(x), convertDiptoPx(34+y), 0, 0);
			 		lp3.height=convertDiptoPx(17);
			 		lp3.width=convertDiptoPx(212);
			 		txtPreviewDesc.setLayoutParams(lp3);
			 		// The close button covers the bubble's left 60dp, starting 5dp before it. The
			 		// forward button starts at x + 152dp, so with a 60dp width it ends at x +
			 		// 212dp, the bubble's right edge. For x = 70 the close button starts at 65dp
			 		// and the forward button at 222dp.
			 		lp4.setMargins(convertDiptoPx(x-5), convertDiptoPx(y), 0, 0);
			 		lp4.height=convertDiptoPx(57);
			 		lp4.width=convertDiptoPx(60);
			 		
			 		btnClose.setLayoutParams(lp4);
			 		lp5.setMargins(convertDiptoPx(152+x), convertDiptoPx(y), 0, 0);
			 		lp5.height=convertDiptoPx(57);
			 		lp5.width=convertDiptoPx(60);
			 		
			 		btnForward.setLayoutParams(lp5);
		 		}
		 		else{
		 			lp2.setMargins(convertDiptoPx(x), convertDiptoPx(3+y), 0, 0);
			 		lp2.height=convertDiptoPx(16);
			 		lp2.width=convertDiptoPx(212);
			 		txtPreviewTitle.setLayoutParams(lp2);
			 		
			 		lp3.setMargins(convertDiptoPx(x), convertDiptoPx(22+y), 0, 0);
			 		lp3.height=convertDiptoPx(17);
			 		lp3.width=convertDiptoPx(212);
			 		txtPreviewDesc.setLayoutParams(lp3);
			 		lp4.setMargins(convertDiptoPx(x-5), convertDiptoPx(y), 0, 0);
			 		lp4.height=convertDiptoPx(57);
			 		lp4.width=convertDiptoPx(60);
			 		
			 		btnClose.setLayoutParams(lp4);
			 		lp5.setMargins(convertDiptoPx(152+x), convertDiptoPx(y), 0, 0);
			 		lp5.height=convertDiptoPx(57);
			 		lp5.width=convertDiptoPx(60);
			 		
			 		btnForward.setLayoutParams(lp5);
		 		}
		 		
		 		imgPreviewBg.setVisibility(View.VISIBLE);
		 		txtPreviewTitle.setVisibility(View.VISIBLE);
		 		txtPreviewDesc.setVisibility(View.VISIBLE);
		 		btnForward.setVisibility(View.VISIBLE);
		 		btnClose.setVisibility(View.VISIBLE);
		 		
		 		// Skin has no single body-part image, so the highlight stays hidden for index 7.
		 		if(selectedIndex!=7)
		 			previewImage.setVisibility(View.VISIBLE);
		 		else
		 			previewImage.setVisibility(View.INVISIBLE);
			}
		 	else
		 	{
		 		txtPreviewTitle.setVisibility(View.INVISIBLE);
		 		txtPreviewDesc.setVisibility(View.INVISIBLE);
		 		btnForward.setVisibility(View.INVISIBLE);
		 		btnClose.setVisibility(View.INVISIBLE);
		 		imgPreviewBg.setVisibility(View.INVISIBLE);
		 		previewImage.setVisibility(View.INVISIBLE);
		 	}
	 }
	
	/**
	 * The front view shows six 30x30dp hotspots, with skin as a 30x190dp strip at the model's
	 * side, and hides the back hotspot. The back view shows only the back hotspot. Front positions
	 * depend on gender and density only. The back hotspot also depends on screen height at density
	 * 1.5. Unlisted densities change visibility but keep the layout file's positions.
	 */
	private void setHotSpotVisibility(boolean visibility){
		android.widget.RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		android.widget.RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		android.widget.RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		android.widget.RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		android.widget.RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		android.widget.RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		float scale = getScale();
	 	int devHeight=getDeviceHeight();
		if(visibility)
		{
			if(isFront)
			{
				btnhsMouth.setVisibility(View.VISIBLE);
				btnhsNeck.setVisibility(View.VISIBLE);
				btnhsChest.setVisibility(View.VISIBLE);
				btnhsStomach.setVisibility(View.VISIBLE);
				btnhsGenital.setVisibility(View.VISIBLE);
				btnhsSkin.setVisibility(View.VISIBLE);
				btnhsBack.setVisibility(View.INVISIBLE);
				if(isMale)
				{
					if(scale==1.5f)
					{
						lp1.setMargins(convertDiptoPx(146.5f), convertDiptoPx(110), 0, 0);
				 		lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
				 		
						btnhsMouth.setLayoutParams(lp1);
						lp2.setMargins(convertDiptoPx(146.5f), convertDiptoPx(141), 0, 0);
				 		lp2.height=convertDiptoPx(30);
				 		lp2.width=convertDiptoPx(30);
				 		
						btnhsNeck.setLayoutParams(lp2);
						lp3.setMargins(convertDiptoPx(146.5f), convertDiptoPx(197), 0, 0);
				 		lp3.height=convertDiptoPx(30);
				 		lp3.width=convertDiptoPx(30);
				 		
						btnhsChest.setLayoutParams(lp3);
						lp4.setMargins(convertDiptoPx(146), convertDiptoPx(273), 0, 0);
				 		lp4.height=convertDiptoPx(30);
				 		lp4.width=convertDiptoPx(30);
				 		
						btnhsStomach.setLayoutParams(lp4);
						lp5.setMargins(convertDiptoPx(146.5f), convertDiptoPx(342), 0, 0);
				 		lp5.height=convertDiptoPx(30);
				 		lp5.width=convertDiptoPx(30);
				 		
						btnhsGenital.setLayoutParams(lp5);
						lp6.setMargins(convertDiptoPx(67), convertDiptoPx(154), 0, 0);
				 		lp6.height=convertDiptoPx(190);
				 		lp6.width=convertDiptoPx(30);
						btnhsSkin.setLayoutParams(lp6);
						
					}
					else if(scale==1.0f)
					{
						lp1.setMargins(convertDiptoPx(146.5f), convertDiptoPx(107), 0, 0);
				 		lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
						btnhsMouth.setLayoutParams(lp1);
						lp2.setMargins(convertDiptoPx(146.5f), convertDiptoPx(139), 0, 0);
				 		lp2.height=convertDiptoPx(30);
				 		lp2.width=convertDiptoPx(30);
						btnhsNeck.setLayoutParams(lp2);
						lp3.setMargins(convertDiptoPx(146.5f), convertDiptoPx(195), 0, 0);
				 		lp3.height=convertDiptoPx(30);
				 		lp3.width=convertDiptoPx(30);
				 		
						btnhsChest.setLayoutParams(lp3);
						lp4.setMargins(convertDiptoPx(146), convertDiptoPx(273), 0, 0);
				 		lp4.height=convertDiptoPx(30);
				 		lp4.width=convertDiptoPx(30);
				 		
						btnhsStomach.setLayoutParams(lp4);
						lp5.setMargins(convertDiptoPx(146.5f), convertDiptoPx(340), 0, 0);
				 		lp5.height=convertDiptoPx(30);
				 		lp5.width=convertDiptoPx(30);
				 		
						btnhsGenital.setLayoutParams(lp5);
						lp6.setMargins(convertDiptoPx(67), convertDiptoPx(154), 0, 0);
				 		lp6.height=convertDiptoPx(190);
				 		lp6.width=convertDiptoPx(30);
						btnhsSkin.setLayoutParams(lp6);
						
					}
					else if(scale==0.75f)
					{
						lp1.setMargins(convertDiptoPx(147), convertDiptoPx(92), 0, 0);
				 		lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
						btnhsMouth.setLayoutParams(lp1);
						lp2.setMargins(convertDiptoPx(147), convertDiptoPx(122), 0, 0);
				 		lp2.height=convertDiptoPx(30);
				 		lp2.width=convertDiptoPx(30);
						btnhsNeck.setLayoutParams(lp2);
						lp3.setMargins(convertDiptoPx(147), convertDiptoPx(180), 0, 0);
				 		lp3.height=convertDiptoPx(30);
				 		lp3.width=convertDiptoPx(30);
				 		
						btnhsChest.setLayoutParams(lp3);
						lp4.setMargins(convertDiptoPx(147), convertDiptoPx(252), 0, 0);
				 		lp4.height=convertDiptoPx(30);
				 		lp4.width=convertDiptoPx(30);
				 		
						btnhsStomach.setLayoutParams(lp4);
						lp5.setMargins(convertDiptoPx(147), convertDiptoPx(320), 0, 0);
				 		lp5.height=convertDiptoPx(30);
				 		lp5.width=convertDiptoPx(30);
				 		
						btnhsGenital.setLayoutParams(lp5);
						lp6.setMargins(convertDiptoPx(67), convertDiptoPx(140), 0, 0);
				 		lp6.height=convertDiptoPx(190);
				 		lp6.width=convertDiptoPx(30);
						btnhsSkin.setLayoutParams(lp6);
						
					}
				}
				else
				{
					if(scale==1.5f)
					{
						lp1.setMargins(convertDiptoPx(146), convertDiptoPx(117), 0, 0);
				 		lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
				 		
						btnhsMouth.setLayoutParams(lp1);
						lp2.setMargins(convertDiptoPx(146), convertDiptoPx(140), 0, 0);
				 		lp2.height=convertDiptoPx(30);
				 		lp2.width=convertDiptoPx(30);
				 		
						btnhsNeck.setLayoutParams(lp2);
						lp3.setMargins(convertDiptoPx(146), convertDiptoPx(196.5f), 0, 0);
				 		lp3.height=convertDiptoPx(30);
				 		lp3.width=convertDiptoPx(30);
						btnhsChest.setLayoutParams(lp3);
						lp4.setMargins(convertDiptoPx(146), convertDiptoPx(270), 0, 0);
				 		lp4.height=convertDiptoPx(30);
				 		lp4.width=convertDiptoPx(30);
				 		
						btnhsStomach.setLayoutParams(lp4);
						lp5.setMargins(convertDiptoPx(146), convertDiptoPx(315.5f), 0, 0);
				 		lp5.height=convertDiptoPx(30);
				 		lp5.width=convertDiptoPx(30);
				 		
						btnhsGenital.setLayoutParams(lp5);
						lp6.setMargins(convertDiptoPx(72), convertDiptoPx(157), 0, 0);
				 		lp6.height=convertDiptoPx(190);
				 		lp6.width=convertDiptoPx(30);
						btnhsSkin.setLayoutParams(lp6);
					}
					else if(scale==1.0f)
					{
						lp1.setMargins(convertDiptoPx(145.9f), convertDiptoPx(114), 0, 0);
				 		lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
				 		
						btnhsMouth.setLayoutParams(lp1);
						lp2.setMargins(convertDiptoPx(145.5f), convertDiptoPx(138), 0, 0);
				 		lp2.height=convertDiptoPx(30);
				 		lp2.width=convertDiptoPx(30);
						btnhsNeck.setLayoutParams(lp2);
						lp3.setMargins(convertDiptoPx(145.5f), convertDiptoPx(193), 0, 0);
				 		lp3.height=convertDiptoPx(30);
				 		lp3.width=convertDiptoPx(30);
				 		
						btnhsChest.setLayoutParams(lp3);
						lp4.setMargins(convertDiptoPx(145.5f), convertDiptoPx(270), 0, 0);
				 		lp4.height=convertDiptoPx(30);
				 		lp4.width=convertDiptoPx(30);
				 		
						btnhsStomach.setLayoutParams(lp4);
						lp5.setMargins(convertDiptoPx(145.5f), convertDiptoPx(315), 0, 0);
				 		lp5.height=convertDiptoPx(30);
				 		lp5.width=convertDiptoPx(30);
						btnhsGenital.setLayoutParams(lp5);
						lp6.setMargins(convertDiptoPx(72), convertDiptoPx(157), 0, 0);
				 		lp6.height=convertDiptoPx(190);
				 		lp6.width=convertDiptoPx(30);
						btnhsSkin.setLayoutParams(lp6);
					}
					else if(scale==0.75f)
					{
						lp1.setMargins(convertDiptoPx(147), convertDiptoPx(111), 0, 0);
				 		lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
				 		
						btnhsMouth.setLayoutParams(lp1);
						
						lp2.setMargins(convertDiptoPx(147), convertDiptoPx(135), 0, 0);
				 		lp2.height=convertDiptoPx(30);
				 		lp2.width=convertDiptoPx(30);
				 		
						btnhsNeck.setLayoutParams(lp2);
						
						lp3.setMargins(convertDiptoPx(147), convertDiptoPx(190), 0, 0);
				 		lp3.height=convertDiptoPx(30);
				 		lp3.width=convertDiptoPx(30);
				 		
						btnhsChest.setLayoutParams(lp3);
						
						lp4.setMargins(convertDiptoPx(147), convertDiptoPx(270), 0, 0);
				 		lp4.height=convertDiptoPx(30);
				 		lp4.width=convertDiptoPx(30);
				 		
						btnhsStomach.setLayoutParams(lp4);
						
						lp5.setMargins(convertDiptoPx(147), convertDiptoPx(312), 0, 0);
				 		lp5.height=convertDiptoPx(30);
				 		lp5.width=convertDiptoPx(30);
						btnhsGenital.setLayoutParams(lp5);
						lp6.setMargins(convertDiptoPx(72), convertDiptoPx(152), 0, 0);
				 		lp6.height=convertDiptoPx(190);
				 		lp6.width=convertDiptoPx(30);
						btnhsSkin.setLayoutParams(lp6);
					}
				}
			}
			else
			{
				// Only the back hotspot is usable from behind. It sets selectedIndex 6.
				btnhsMouth.setVisibility(View.INVISIBLE);
				btnhsNeck.setVisibility(View.INVISIBLE);
				btnhsChest.setVisibility(View.INVISIBLE);
				btnhsStomach.setVisibility(View.INVISIBLE);
				btnhsGenital.setVisibility(View.INVISIBLE);
				btnhsSkin.setVisibility(View.INVISIBLE);
				btnhsBack.setVisibility(View.VISIBLE);
				if(isMale)
				{
					if(scale==1.5f)
					{
						// At density 1.5, screens taller than 790px place the back hotspot lower:
						// 327dp for male instead of 293dp, and 313dp for female instead of 285dp.
						if(devHeight>790)
						{
							lp1.setMargins(convertDiptoPx(146), convertDiptoPx(327), 0, 0);
							lp1.height=convertDiptoPx(30);
					 		lp1.width=convertDiptoPx(30);
					 		
							btnhsBack.setLayoutParams(lp1);
						}
						else
						{
							lp1.setMargins(convertDiptoPx(146), convertDiptoPx(293), 0, 0);
							lp1.height=convertDiptoPx(30);
					 		lp1.width=convertDiptoPx(30);
					 		
							btnhsBack.setLayoutParams(lp1);
						}
					}
					else if(scale==1.0f)
					{
						lp1.setMargins(convertDiptoPx(146), convertDiptoPx(327), 0, 0);
						lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
				 		
						btnhsBack.setLayoutParams(lp1);
					}
					else if(scale==0.75f)
					{
						lp1.setMargins(convertDiptoPx(147), convertDiptoPx(305), 0, 0);
						lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
						btnhsBack.setLayoutParams(lp1);
					}
				}
				else
				{
					if(scale==1.5f)
					{
						if(devHeight>790)
						{
							lp1.setMargins(convertDiptoPx(146), convertDiptoPx(313), 0, 0);
							lp1.height=convertDiptoPx(30);
					 		lp1.width=convertDiptoPx(30);
							btnhsBack.setLayoutParams(lp1);
						}
						else
						{
							lp1.setMargins(convertDiptoPx(146), convertDiptoPx(285), 0, 0);
							lp1.height=convertDiptoPx(30);
					 		lp1.width=convertDiptoPx(30);
							btnhsBack.setLayoutParams(lp1);
						}
					}
					
					else if(scale==1.0f)
					{
						lp1.setMargins(convertDiptoPx(146), convertDiptoPx(311), 0, 0);
						lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
						btnhsBack.setLayoutParams(lp1);
					}
					else if(scale==0.75f)
					{
						lp1.setMargins(convertDiptoPx(147), convertDiptoPx(310), 0, 0);
						lp1.height=convertDiptoPx(30);
				 		lp1.width=convertDiptoPx(30);
						btnhsBack.setLayoutParams(lp1);
					}
				}
			}
		}
		else
		{
			btnhsMouth.setVisibility(View.INVISIBLE);
			btnhsNeck.setVisibility(View.INVISIBLE);
			btnhsChest.setVisibility(View.INVISIBLE);
			btnhsStomach.setVisibility(View.INVISIBLE);
			btnhsGenital.setVisibility(View.INVISIBLE);
			btnhsSkin.setVisibility(View.INVISIBLE);
			btnhsBack.setVisibility(View.INVISIBLE);
		}
		// Every change of hotspots closes the bubble, so a rotation, a gender switch or the start
		// of a clip never leaves a preview placed for the previous view.
		setPreviewVisibility(false);
	 }
	
	/**
	 * Multiplies dp by the display density and truncates toward zero. For example, 113.5dp at
	 * density 1.5 is 170.25, which becomes 170px, and 23dp at 0.75 becomes 17px.
	 */
	private int convertDiptoPx(float dippixel){
	   return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dippixel,getResources().getDisplayMetrics());
	}
	/**
	 * Returns DisplayMetrics.density from the application's resources. The callers compare it with
	 * exact float values, so a density such as 2.0 or 1.33 matches none of their branches.
	 */
	private float getScale(){
		 DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		    return metrics.density;
	}
	
	/**
	 * Returns the default display's width in pixels through the WindowManager service.
	 */
	private int getDeviceWidth(){
		 Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		 int width = display.getWidth();  // deprecated
		 return width;
	}
	
	/**
	 * Returns the default display's height in pixels. setPreviewVisibility and
	 * setHotSpotVisibility compare it with 790 to choose between two layouts at density 1.5.
	 */
	private int getDeviceHeight(){
		 Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		 int height = display.getHeight();  // deprecated
		 return height;
	}
   
}
