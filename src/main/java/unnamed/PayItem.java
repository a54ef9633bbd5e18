/*
 * A changeable bean filled one field at a time by PayItemStore.parsePayList, one per entry of the
 * items array; price and amount are whole numbers.
 */
package unnamed;

/**
 * One way to pay: its name, its price, and the amount it brings in its unit.
 */
class PayItem {

	private int id;
	private int payType;
	private String name;
	private int price;
	private int amount;
	private String unit;

	int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}

	int getPayType() {
		return payType;
	}

	void setPayType(int payType) {
		this.payType = payType;
	}

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	int getPrice() {
		return price;
	}

	void setPrice(int price) {
		this.price = price;
	}

	int getAmount() {
		return amount;
	}

	void setAmount(int amount) {
		this.amount = amount;
	}

	String getUnit() {
		return unit;
	}

	void setUnit(String unit) {
		this.unit = unit;
	}
}
