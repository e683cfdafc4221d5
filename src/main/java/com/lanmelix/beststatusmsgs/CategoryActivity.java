/*
 * Lists every row of the category table as one line of text; a tap starts the message screen,
 * passing that row's _id as the long extra categoryId.
 */
package com.lanmelix.beststatusmsgs;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Launcher screen: lists the categories; a tap opens that category's messages.
 */
public class CategoryActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cursor cursor = ((SmsApplication) getApplication()).getDB().getCategoriesCursor();
		startManagingCursor(cursor);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
				new String[] { "name" }, new int[] { android.R.id.text1 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The id argument is the cursor row's _id column, which SimpleCursorAdapter requires and
		// the categories query selects.
		startActivity(new Intent(this, SmsInCategoryActivity.class).putExtra("categoryId", id));
	}
}
