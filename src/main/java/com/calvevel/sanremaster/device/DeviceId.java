/*
 * Generates one random UUID string per class load and keeps it private.
 */
package com.calvevel.sanremaster.device;

import java.util.UUID;

public class DeviceId {

    private static final String uuid = UUID.randomUUID().toString();

    
}
