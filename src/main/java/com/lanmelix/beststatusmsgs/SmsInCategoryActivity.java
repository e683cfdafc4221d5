package com.lanmelix.beststatusmsgs;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.lanmelix.beststatusmsgs.database.DatabaseHelper;
import com.lanmelix.beststatusmsgs.model.Category;
import com.startapp.android.publish.StartAppAd;

public class SmsInCategoryActivity extends ListActivity {
	DatabaseHelper db;
	long categoryId;
	EditText ed;
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLovinSdk.initializeSdk(getBaseContext());
		AppLovinInterstitialAd.show(this);

		startAppAd.showAd();
		startAppAd.loadAd();
		

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_in_category);
		
		//Application level database instance
		SmsApplication app = (SmsApplication) getApplication();
		db = app.getDB();

		//Get category id from intent
		categoryId = getIntent().getLongExtra("categoryId",1L);
		
		//Get category name for current category
		Category cat = db.getCategory((int)categoryId);

		//Set title
		setTitle(cat.getCategoryName());
		ed = (EditText) findViewById(R.id.edSearch);
	    // Requerying in onTextChanged makes the list follow each typed or deleted character with
	    // no separate search button.
	    ed.addTextChangedListener(new TextWatcher() {
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                  fillData();
	            }

	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            }

	            public void afterTextChanged(Editable s) {
	            }
	        });
		
		fillData();
	}

	
	/**
	 * Rebuilds the list from the current search text; called once at startup and again after every
	 * text change.
	 */
	private void fillData() {	
		
		String search = ed.getText().toString();
				
		// Get notes for category
		Cursor cursor = db.getSmsInCategoryCursor((int)categoryId,search);
		// Lets the activity manage this cursor's lifecycle; a new cursor is made on every
		// keystroke, so the one it replaces is closed below.
		startManagingCursor(cursor);
		
		//Columns which need to return
		String[] from = new String[] { "sms" };
		
		// that columns map to textview				
		int[] to = new int[] { R.id.tvSms };
		
		//now create a cursor adapter and set it to display using a layout
		@SuppressWarnings("deprecation")
		SimpleCursorAdapter notes =
			new SimpleCursorAdapter(this, R.layout.sms_in_category_row,cursor, from, to);
		Cursor old = getListAdapter() == null ? null : ((SimpleCursorAdapter) getListAdapter()).getCursor();
		setListAdapter(notes);
		if (old != null) {
			stopManagingCursor(old);
			old.close();
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
			
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this,SmsViewActivity.class);
		// The row id and the list position both go to the view screen; it looks up the message by
		// this id and resets its position from that, so this position value is replaced there.
		i.putExtra("smsid",id);
		i.putExtra("positionid",position);
		// Sent as an int extra, so the view screen must read it with getIntExtra; reading it as a
		// long would return the default.
		i.putExtra("categoryid", (int)categoryId);
		startActivity(i);		
	}
	@Override
	public void onBackPressed() {
		// The StartApp ad gets the back press before the activity finishes.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
