/*
 * Holds a category's name, the only column getCategory reads.
 */
package com.lanmelix.beststatusmsgs.model;

public class Category {
	String categoryName;

	public Category(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
