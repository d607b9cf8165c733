/*
 * A lazily created singleton that forwards saving and loading of an AppSummary to the DataStore
 * singleton; it also holds the DeviceIdHolder singleton.
 */
package com.calvevel.sanremaster.business.manager;

import com.calvevel.sanremaster.business.model.AppSummary;
import com.calvevel.sanremaster.business.data.DataStore;
import com.calvevel.sanremaster.device.holder.DeviceIdHolder;

public class BusinessManager {
	private static BusinessManager instance;
	private DataStore dataStore;
	private DeviceIdHolder deviceId;

	public static BusinessManager getInstance() {
		if (instance == null) {
			instance = new BusinessManager();
		}
		return instance;
	}

	public BusinessManager() {
		this.dataStore = DataStore.getInstance();
		this.deviceId = DeviceIdHolder.getInstance();
	}

	public void saveModel(AppSummary appSummary) {
		dataStore.save(appSummary);
	}

	public AppSummary getModel() {
		return dataStore.load();
	}
}
