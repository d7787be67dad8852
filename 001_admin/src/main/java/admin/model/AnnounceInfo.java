/*
 * Holds one announcement as a date string and a content string, fixed by the constructor and read
 * through getters.
 */
package admin.model;

public class AnnounceInfo {
	private String date;
	private String content;

	public AnnounceInfo(String date, String content) {
		this.date = date;
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}
