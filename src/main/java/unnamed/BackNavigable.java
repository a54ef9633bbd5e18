/*
 * The host checks canGoBack before it calls goBack and otherwise does its own back handling.
 */
package unnamed;

/**
 * A tab of the host activity that may keep a history of its own for the back key, and may have a
 * bottom bar that the host can bring back.
 */
public interface BackNavigable {

	void setBottomBarVisible(boolean visibility);

	boolean canGoBack();

	void goBack();
}
