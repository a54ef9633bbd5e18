/*
 * An unchangeable pair: the number dialled and its time in milliseconds.
 */
package unnamed;

/**
 * One stored call.
 */
class CallRecord {

	final String number;
	final long time;

	CallRecord(String number, long time) {
		this.number = number;
		this.time = time;
	}
}
