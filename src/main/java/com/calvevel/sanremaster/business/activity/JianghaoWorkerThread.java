/*
 * Background thread that runs JianghaoActivity's CPU stage and then sends the status broadcast; an
 * interrupt skips the broadcast and only prints the stack trace.
 */
package com.calvevel.sanremaster.business.activity;

class JianghaoWorkerThread extends Thread {
	final JianghaoActivity activity;

	JianghaoWorkerThread(JianghaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.activity.runCpuStage();
			this.activity.sendStatusBroadcast();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
