/*
 * Runs the dial screen. Digit buttons feed key events into the number field and may play a DTMF
 * tone, and the field's watcher swaps between the call record list and a filtered search list.
 * Views, adapters and listeners are built once in onCreateView and the inflated view is reused.
 * The helper classes get this fragment and work on its package-private fields. A receiver
 * registered in onCreate and unregistered in onDestroy reloads the records on broadcast. The host
 * activity must implement OnDialListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.szt.HoenyaMainActivity;
import com.szt.R;
import com.szt.activity.SettingActivity;

public class DialFragment extends Fragment implements View.OnClickListener,
		View.OnLongClickListener, BackNavigable {

	private View rootView;
	OnDialListener listener;

	
	private EditText phoneNumberView;
	ListView searchList;
	ListView recordList;
	LinearLayout titleBar;
	LinearLayout bottomBar;

	/**
	 * Fails at attach time if the activity lacks the callback, because the watcher and scroll
	 * listeners call listener without checking it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnDialListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDialListener");
		}

	}

	/**
	 * Each digit id maps to its key code and matching DTMF tone, and delete uses the D tone. Ids
	 * without a case do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.DigitOneButton:
			sendKeyPress(KeyEvent.KEYCODE_1);
			playTone(ToneGenerator.TONE_DTMF_1);
			break;
		case R.id.DigitTwoButton:
			sendKeyPress(KeyEvent.KEYCODE_2);
			playTone(ToneGenerator.TONE_DTMF_2);
			break;
		case R.id.DigitThreeButton:
			sendKeyPress(KeyEvent.KEYCODE_3);
			playTone(ToneGenerator.TONE_DTMF_3);
			break;
		case R.id.DigitFourButton:
			playTone(ToneGenerator.TONE_DTMF_4);
			sendKeyPress(KeyEvent.KEYCODE_4);
			break;
		case R.id.DigitFiveButton:
			sendKeyPress(KeyEvent.KEYCODE_5);
			playTone(ToneGenerator.TONE_DTMF_5);
			break;
		case R.id.DigitSixButton:
			sendKeyPress(KeyEvent.KEYCODE_6);
			playTone(ToneGenerator.TONE_DTMF_6);
			break;
		case R.id.DigitSevenButton:
			sendKeyPress(KeyEvent.KEYCODE_7);
			playTone(ToneGenerator.TONE_DTMF_7);
			break;
		case R.id.DigitEightButton:
			sendKeyPress(KeyEvent.KEYCODE_8);
			playTone(ToneGenerator.TONE_DTMF_8);
			break;
		case R.id.DigitNineButton:
			sendKeyPress(KeyEvent.KEYCODE_9);
			playTone(ToneGenerator.TONE_DTMF_9);
			break;
		case R.id.DigitZeroButton:
			sendKeyPress(KeyEvent.KEYCODE_0);
			playTone(ToneGenerator.TONE_DTMF_0);
			break;
		// Brings the main activity back with the activities above it cleared, passing index 2 as
		// an extra.
		case R.id.obtainButton:
			Intent point = new Intent(getActivity(),
					HoenyaMainActivity.class);
			point.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			point.putExtra("index", 2);
			startActivity(point);
			break;
		case R.id.settingButton:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.delete_edite:
			sendKeyPress(KeyEvent.KEYCODE_DEL);
			playTone(ToneGenerator.TONE_DTMF_D);
			break;
		case R.id.set_right_btn:
			// The negative button has the ok label and runs ClearRecordsListener. The positive
			// button has the cancel label and only closes the dialog.
			new AlertDialog.Builder(getActivity())
					.setTitle(
							getActivity().getString(R.string.mo_home_succ_title))
					.setMessage(
							getActivity().getString(R.string.dial_clean_allrecord))
					.setIcon(R.drawable.icon)
					.setNegativeButton(
							getActivity().getString(R.string.ok),
							new ClearRecordsListener(this))
					.setPositiveButton(
							getActivity().getString(R.string.button_cancel),
							new CancelClickListener(this)).create().show();
			break;
		}
	}

	/**
	 * Handle the press of a dialpad key by passing it to the number field.
	 * 
	 * @param keyCode
	 *            The key code of the character to output.
	 */
	private void sendKeyPress(int keyCode) {
		// Going through EditText.onKeyDown makes digits insert at the cursor and DEL delete like
		// real keys, so the text watcher fires as for typing.
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		phoneNumberView.onKeyDown(keyCode, event);
		// Deleting the last character resets the search adapter to mode 0 with no text, the same
		// reset the delete long press does.
		if (keyCode == KeyEvent.KEYCODE_DEL
				&& phoneNumberView.getText().toString().length() <= 0) {
			searchAdapter.setSearchMode(0);
			searchAdapter.setSearchText(null);
		}

	}

	private Object lock = new Object();
	/**
	 * Each audible press starts its own thread so tone playback never blocks the click handler.
	 * Nothing plays while SoundSettings reports tones off.
	 */
	private void playTone(int toneCode) {
		if (SoundSettings.isToneEnabled()) {
			new ToneThread(this, toneCode).start();
		}
	}
	
	/**
	 * Creates the shared generator once, at volume 60 on the music stream, and points the
	 * activity's volume keys at that stream. If construction throws, the field stays null and
	 * ToneThread skips playback.
	 */
	private void initToneGenerator() {
		      // The dialing tone setting is read, but its value is not applied
		      if (Settings.System.getInt(getActivity().getContentResolver(),  
		              Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1) {  
		      }  
		      synchronized (lock) {
		          if (toneGenerator == null) {
		              try {
		            	  
		                  toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
		                  getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		              } catch (RuntimeException e) {
		            	  toneGenerator = null;
		            	  
		              }
		          }
		     }
	}
	
	

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it stays live even while the view
	 * is detached.
	 */
	BroadcastReceiver dialReceiver = new CallRecordReceiver(this);
	CallRecordAdapter recordAdapter;
	SearchResultAdapter searchAdapter;
	private LinearLayout rightButton;
	
	AudioManager audioManager;
	/**
	 * Read from ToneThread background threads, and null when creation failed.
	 */
	ToneGenerator toneGenerator;

	private LinearLayout deleteButton;

	/**
	 * The scroll listeners hide this bar and report onDialPadHidden, and this method shows or
	 * hides it again.
	 */
	@Override
	public void setBottomBarVisible(boolean visibility) {
        bottomBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	/**
	 * Always false, so this fragment never consumes a back press and goBack stays empty.
	 */
	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void goBack() {

	}

	/**
	 * getActivity() is already set here because onAttach runs before onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.szt.dial");
        intentFilter.addAction("com.szt.record");
        getActivity().registerReceiver(dialReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and wiring happen only on the first call. Later calls return the same view and
		// adapters, so typed digits and list state survive.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_dial, null);
			titleBar = (LinearLayout) rootView.findViewById(R.id.title);
			recordList = (ListView) rootView.findViewById(R.id.call_record_list);
			recordAdapter = new CallRecordAdapter(getActivity());
			recordList.setAdapter(recordAdapter);
			recordAdapter.loadRecords();
			recordAdapter.notifyDataSetChanged();
			searchList = (ListView) rootView.findViewById(R.id.call_search_list);
			// handler gets its value from its field initializer at construction, so it is set here
			// even though it is declared further down.
			searchAdapter = new SearchResultAdapter(getActivity(), handler);
			searchList.setAdapter(searchAdapter);
			searchList.setOnScrollListener(new SearchScrollListener(this));
			bottomBar = (LinearLayout) rootView.findViewById(R.id.dial_yout);
			recordList.setOnScrollListener(new RecordScrollListener(this));
			rightButton = (LinearLayout) rootView.findViewById(R.id.set_right_btn);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
			phoneNumberView = (EditText) rootView
					.findViewById(R.id.PhoneNumberView);
			phoneNumberView.addTextChangedListener(new PhoneNumberWatcher(this));
			initToneGenerator();
			rootView.findViewById(R.id.DigitZeroButton).setOnClickListener(this);
			rootView.findViewById(R.id.DigitZeroButton).setOnLongClickListener(this);
			rootView.findViewById(R.id.DigitOneButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitTwoButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitThreeButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitFourButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitFiveButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitSixButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitSevenButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitEightButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.DigitNineButton).setOnClickListener(
					this);
			rootView.findViewById(R.id.obtainButton).setOnClickListener(this);
			rootView.findViewById(R.id.settingButton).setOnClickListener(this);
			deleteButton = (LinearLayout)rootView.findViewById(R.id.delete_edite);
			deleteButton.setOnClickListener(this);
			deleteButton.setOnLongClickListener(this);
			
		}

		// The cached view may still belong to an old container. Detaching it avoids the exception
		// Android throws when a view that has a parent is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private Handler handler = new DialHandler(this);

	/**
	 * Unregistering pairs with the registration in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
        getActivity().unregisterReceiver(dialReceiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Returning true stops the click from also firing after the long press. Other views return
		// false, so normal click handling goes on.
		boolean consumed = true;
		switch (v.getId()) {
		case R.id.DigitZeroButton:
			sendKeyPress(KeyEvent.KEYCODE_PLUS);
			break;
		case R.id.delete_edite:
			// Clearing the text fires the watcher, which brings the record list back.
			phoneNumberView.getText().clear();
            searchAdapter.setSearchMode(0);
            searchAdapter.setSearchText(null);
			break;
		default:
			consumed = false;
			break;
		}
		return consumed;
	}
}
