/*
 * Holds one AppSummary in a lazily created process-wide singleton. save replaces it, and load
 * hands back that same object, so changes made to a loaded summary show in every later load.
 */
package com.calvevel.sanremaster.business.data;

import com.calvevel.sanremaster.business.model.AppSummary;

/**
 * Keeps the last saved cooling result for the running app.
 */
public class DataStore {
	private static DataStore instance;
	private AppSummary summary = new AppSummary();

	public static DataStore getInstance() {
		if (instance == null) {
			instance = new DataStore();
		}
		return instance;
	}

	public void save(AppSummary appSummary) {
		summary = appSummary;
	}

	/** Before any save this is an empty summary, its url null. */
	public AppSummary load() {
		return summary;
	}
}
