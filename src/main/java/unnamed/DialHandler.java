/*
 * Handles messages for the search adapter. Its switch on message.what has no cases, so every
 * message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class DialHandler extends Handler {

	final DialFragment main;

	DialHandler(DialFragment main) {
		super();
		this.main = main;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		
		}
	}
}
