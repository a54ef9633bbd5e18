/*
 * Wraps one contact number with its name, turns a null name or number into an empty string, and
 * works out the header letter used for sorting and grouping.
 */
package unnamed;

/**
 * One phone number of a contact on the phone.
 */
class ContactItem implements Comparable {

	private final String name;
	private final String phone;
	private final String contentId;
	/** The name's first letter upper-cased, or "#" when the name starts with no letter A to Z. */
	String header;

	ContactItem(String name, String phone, String contentId) {
		this.name = name == null ? "" : name;
		this.phone = phone == null ? "" : phone;
		this.contentId = contentId;
		String first = this.name.length() > 0 ? this.name.substring(0, 1).toUpperCase() : "#";
		// A name starting with "b" gets the header "B"; an empty name, or one starting with a
		// digit or a non-Latin character, gets "#".
		header = first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
	}

	String name() {
		return name;
	}

	String phone() {
		return phone;
	}

	String contentId() {
		return contentId;
	}

	/** The name, or the number for a contact without one. */
	String displayName() {
		return name.length() > 0 ? name : phone;
	}

	/** By header, then by name. */
	@Override
	public int compareTo(Object other) {
		ContactItem item = (ContactItem) other;
		int byHeader = header.compareTo(item.header);
		// "#" has a lower character code than "A", so "#" items come first; names compare by
		// character code, so capitals come before lower case.
		return byHeader != 0 ? byHeader : name.compareTo(item.name);
	}
}
