/*
 * Shows the messages of one category one at a time from the application-wide database. onCreate
 * reads the message id and category id from the intent. fillData loads that category's list and
 * turns the id into a 1-based position, and setSmsText renders that message with an "n/total"
 * counter. Next and previous buttons and left and right swipes move the position within 1..total,
 * and share and copy act on the message currently shown.
 */
package com.lanmelix.beststatusmsgs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.lanmelix.beststatusmsgs.database.DatabaseHelper;
import com.lanmelix.beststatusmsgs.model.Category;
import com.lanmelix.beststatusmsgs.model.Sms;
import com.startapp.android.publish.StartAppAd;

import java.util.List;
import java.util.Random;

public class SmsViewActivity extends Activity implements View.OnClickListener {
	TextView tvSms,tvStatus;
	ImageButton btnNext,btnPrev,buttoncpy;
	Button btnShare, button;
	DatabaseHelper db;
	long id;
	int positionid;
	int categoryId;
	/**
	 * All messages of the category, in the order the database returns them; positionid indexes
	 * this list 1-based, and total caches its size.
	 */
	List<Sms> smss;
	int total;
	private StartAppAd startAppAd = new StartAppAd(this);
	ImageButton btnRandom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        AppLovinSdk.initializeSdk(getBaseContext());
        AppLovinInterstitialAd.show(this);
		
		startAppAd.showAd();
		startAppAd.loadAd();
		setContentView(R.layout.activity_sms_view);
		
		//Application level database object
		SmsApplication app = (SmsApplication) getApplication();
		db = app.getDB();
		
		tvSms = (TextView)findViewById(R.id.tvSmso);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BENGUIAN.TTF");
		tvSms.setMovementMethod(new ScrollingMovementMethod());
		tvSms.setTypeface(font, Typeface.BOLD_ITALIC);
	    tvStatus = (TextView)findViewById(R.id.tvStatus);
		btnPrev = (ImageButton)findViewById(R.id.btnPrev1);
		btnNext = (ImageButton)findViewById(R.id.btnNext);
		btnShare = (Button)findViewById(R.id.btnShare);
		buttoncpy = (ImageButton)findViewById(R.id.buttoncpy);
		btnPrev.setOnClickListener(this);
	    btnNext.setOnClickListener(this);
	    btnShare.setOnClickListener(this);
	    buttoncpy.setOnClickListener(this);
	    Intent i = getIntent();
	    
	    //SMS id to load
	    id = i.getLongExtra("smsid", 1);
	    
	    //Passed Current Sms position
	    positionid = i.getIntExtra("positionid", 1);
	    
	    //Category to from which to load Sms
	    categoryId = i.getIntExtra("categoryid", 1);
	    
	    //Load category
	    Category cat = db.getCategory(categoryId);
	    
	    setTitle(cat.getCategoryName());
	    
	    // fillData recomputes positionid from id, so the position extra read above does not decide
	    // which message is shown.
	    fillData();

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.parentLayout);
		// Swipe right steps back and swipe left steps forward, with the same bounds as the
		// buttons; onTouch hands every event to the listener's gestureDetector and returns its
		// result.
		layout.setOnTouchListener(new OnSwipeTouchListener(SmsViewActivity.this){
			@Override
		    public void onSwipeTop() {
		    }
		    @Override
		    public void onSwipeRight() {
		    	if(positionid > 1){
			    	positionid--;
			    	setSmsText();
		    	}
		    }
		    @Override
		    public void onSwipeLeft() {
		    	if(positionid < total){
			    	positionid++;
			    	setSmsText();
		    	}
		    }
		    @Override
		    public void onSwipeBottom() {
		    }
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	return gestureDetector.onTouchEvent(event);
		    }
			
		});
	}
	
	/**
	 * Linear scan for the list index of id; for example, ids 7, 9 and 12 with id 9 stop at i = 1,
	 * giving positionid 2 and the counter 2/3.
	 */
	private void fillData(){
				
		//Load all Sms in category and find position of the current one
		smss = db.getSmsInCategory(categoryId);
		total = smss.size();
		int i = 0;
		for(Sms sms:smss){
			if(id == sms.getId())
				break;		
			i++;
		}
		
		positionid = i + 1;
		setSmsText();
	}

	private void setSmsText(){
		// Subtracting one turns the 1-based position into a list index; the navigation paths check
		// positionid against 1..total before calling this.
		Sms sms = smss.get(positionid - 1);
		tvSms.setText(sms.getNote());
		tvStatus.setText(positionid + "/" + total);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_sms_view, menu);
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		
	    // Buttons are matched by reference, and each step checks its bound first, so a click at
	    // either end leaves the position unchanged.
	    if(v == btnNext){
	    	if(positionid < total){
	    		positionid++;
		    	setSmsText();
	    	}    	
	    }
	    
	    else if(v == btnPrev){
	    	if(positionid > 1){
		    	positionid--;
		    	setSmsText();
	    	}
	    }
	    else if(v == btnShare)
	    {
	    	Sms sms = smss.get(positionid - 1);
	    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    	sharingIntent.setType("text/plain");
	    	String shareBody = sms.getNote();
	    	sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	    	startActivity(Intent.createChooser(sharingIntent, "Share via"));
	    }
	    else if(v == buttoncpy)
	    { 
	    	// This is android.content.ClipboardManager, added in API 11, which is why the method
	    	// suppresses the NewApi lint check.
	    	ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	    	Sms sms = smss.get(positionid - 1);
	    	clipboard.setText(sms.getNote());
	    	Toast.makeText(this,"Message Copied", Toast.LENGTH_SHORT).show();
	    }
		
	}
	public static int getRandom(int from, int to) 
	{       
	      // When from < to the result lies in [from, to); otherwise it is from minus a value in
	      // [0, |to - from|), so getRandom(5, 2) yields 5, 4 or 3; equal bounds reach nextInt(0),
	      // which throws IllegalArgumentException.
	      return from < to ? new Random().nextInt(Math.abs(to-from)) + from : from- new Random().nextInt(Math.abs(to-from));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Passes the pause on to the StartApp ad after the activity's own pause handling.
		startAppAd.onPause();
	}

}
