/*
 * Lazily creates and returns one shared DeviceIdHolder, which inherits the class-level random UUID
 * from DeviceId.
 */
package com.calvevel.sanremaster.device.holder;

import com.calvevel.sanremaster.device.DeviceId;

public class DeviceIdHolder extends DeviceId {

    private static DeviceIdHolder instance;
    
    public static DeviceIdHolder getInstance() {
        if (instance == null) {
            instance = new DeviceIdHolder();
        }
        return instance;
    }
	
}
