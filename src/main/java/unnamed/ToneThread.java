/*
 * Plays one 100 ms tone on a background thread with the fragment's shared generator. It creates
 * the fragment's AudioManager on first use. It stays silent when the ringer is in silent or
 * vibrate mode or the generator could not be created.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

class ToneThread extends Thread{
	
	final DialFragment main;
	int toneCode = -1;

	
	public ToneThread(DialFragment main,int toneCode) {
		super();
		this.main = main;
		this.toneCode = toneCode;
	}
	
	@Override
	public void run() {
		// Negative tone codes are not played; -1 is the default value. 0 is TONE_DTMF_0.
		if(toneCode >= 0){
		     if(main.audioManager==null){
		    	 main.audioManager = (AudioManager) main.getActivity().getSystemService(Context.AUDIO_SERVICE); 
		     }
		      int currentRingerMode = main.audioManager.getRingerMode();  
		      if(currentRingerMode != AudioManager.RINGER_MODE_SILENT && 
		    		  currentRingerMode != AudioManager.RINGER_MODE_VIBRATE){  
		          if(main.toneGenerator!=null){
		        	  
		        	  main.toneGenerator.startTone(toneCode, 100);
		        	  
		          }
		      }
		}
	}
}
