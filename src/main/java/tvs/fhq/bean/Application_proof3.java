/*
 * Holds one row of the product technical-standard list as a mutable bean; each field is stored and
 * returned unchanged through plain accessors.
 */
package tvs.fhq.bean;

/**
 * 产品技术标准目录
 */
public class Application_proof3 {
	private int id;
	private String name;  //标准名称
	private String category;  //类别
	/**
	 * A single text field holds either kind of number, so nothing here records which kind it is.
	 */
	private String standardNo;  //标准号/备案号
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getStandardNo() {
		return standardNo;
	}
	public void setStandardNo(String standardNo) {
		this.standardNo = standardNo;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
