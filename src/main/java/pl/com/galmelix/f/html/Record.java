/*
 * Holds one serializable record of an integer id and seven optional string fields, each read and
 * written through a plain getter and setter. Each constructor fills only the fields it takes, and
 * the rest keep their defaults.
 */
package pl.com.galmelix.f.html;

public class Record
implements java.io.Serializable {
	private static final long serialVersionUID = 5115987947365873657L;
	/**
	 * Stays -1 unless one of the int-taking constructors or setId sets it.
	 */
	private int id = -1;
	/**
	 * Every string field starts null, so its getter returns null until a constructor or setter
	 * fills it.
	 */
	private String title = null;
	private String summary = null;
	private String category = null;
	private String note = null;
	private String detail = null;
	private String code = null;
	private String link = null;

	public Record() {
	}

	public Record(int id) {
		this.id = id;
	}

	public Record(String summary) {
		this.summary = summary;
	}

	public Record(int id, String summary) {
		this.id = id;
		this.summary = summary;
	}

	/**
	 * The two-string form sets code and link, not summary; the one-string form sets summary.
	 */
	public Record(String code, String link) {
		this.code = code;
		this.link = link;
	}

	public Record(int id, String code, String link) {
		this.id = id;
		this.code = code;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
