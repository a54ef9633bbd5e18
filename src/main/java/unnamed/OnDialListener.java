package unnamed;

/**
 * What the dial screen tells its host activity.
 */
public interface OnDialListener {

	/** Called on every change of the typed number, with the field's raw text. */
	void onNumberChanged(String number);

	/** Called when scrolling a list has hidden the dial pad. */
	void onDialPadHidden();
}
