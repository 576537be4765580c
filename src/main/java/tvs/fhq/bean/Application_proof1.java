/*
 * Holds one row of the intellectual-property list as a mutable bean with plain accessors and no
 * validation; every text field keeps whatever the caller sets.
 */
package tvs.fhq.bean;

/**
 * 知识产权目录
 */
public class Application_proof1 {
	private int id;
	private String name;  //授权项目名称
	private String category;  //知识产权类别
	private String country;  //国（区）别
	private String authorizationNum;  //授权号
	/**
	 * An int, so it reads 0 until set; the underscore stays in the accessor names, which makes the
	 * bean property app_id.
	 */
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
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getAuthorizationNum() {
		return authorizationNum;
	}
	public void setAuthorizationNum(String authorizationNum) {
		this.authorizationNum = authorizationNum;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
