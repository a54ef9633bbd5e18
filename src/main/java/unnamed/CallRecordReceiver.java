/*
 * Reloads the call record list when either of the two record broadcasts that DialFragment
 * registers for arrives. If the adapter exists, it makes the list visible, reloads the records and
 * refreshes the adapter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.szt.AppLogger;

class CallRecordReceiver extends BroadcastReceiver{

	final DialFragment main;

	CallRecordReceiver(DialFragment main) {
		super();
		this.main = main;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        if (action != null) {
        	if(action.equals("com.szt.dial") || action.equals("com.szt.record")){
        		AppLogger.log("通话记录 过来了 赶紧跟新");
        		// The adapter is created in onCreateView, so a broadcast that arrives before the
        		// view exists does nothing.
        		if(main.recordAdapter != null){
        			main.recordList.setVisibility(View.VISIBLE);
        			main.recordAdapter.loadRecords();
        			main.recordAdapter.notifyDataSetChanged();
        		}
        	}
        }
	}
}
