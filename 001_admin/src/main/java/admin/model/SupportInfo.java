/*
 * Holds one support contact as strings: an id plus yahoo, name and phone values, all set once by
 * the constructor and then only read through getters.
 */
package admin.model;

public class SupportInfo {
	private String id;
	private String yahoo;
	private String name;
	private String phone;

	public SupportInfo(String id, String yahoo, String name, String phone) {
		this.id = id;
		this.yahoo = yahoo;
		this.name = name;
		this.phone = phone;
	}

	public String getId() {
		return id;
	}

	public String getYahoo() {
		return yahoo;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
