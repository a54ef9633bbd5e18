/*
 * Shows one check box as the whole screen, starting from the stored key-tone setting and writing
 * each change straight back through SoundSettings.
 */
package com.szt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.szt.R;

import unnamed.SoundSettings;

/**
 * The dial pad's settings: the key tone on or off.
 */
public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckBox keyTone = new CheckBox(this);
		keyTone.setText(R.string.key_tone);
		// Shows whatever SoundSettings last loaded, which is on if load has never run.
		keyTone.setChecked(SoundSettings.isToneEnabled());
		keyTone.setOnCheckedChangeListener(this);
		setContentView(keyTone);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SoundSettings.setToneEnabled(this, isChecked);
	}
}
