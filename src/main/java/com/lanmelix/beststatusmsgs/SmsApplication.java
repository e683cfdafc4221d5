/*
 * Lazily creates one DatabaseHelper per application and calls createDataBase once, before the
 * first caller gets it, so activities share it.
 */
package com.lanmelix.beststatusmsgs;

import android.app.Application;

import com.lanmelix.beststatusmsgs.database.DatabaseHelper;

public class SmsApplication extends Application {
	DatabaseHelper db;
	
	public DatabaseHelper getDB(){
		if(db == null){
			db = new DatabaseHelper(getApplicationContext());
			db.createDataBase();
		}
		
		return db;
	}
}
