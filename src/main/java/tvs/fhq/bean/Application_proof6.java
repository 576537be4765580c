/*
 * Holds one row of the application-proof list as a mutable bean with plain accessors; no field is
 * validated or converted when set.
 */
package tvs.fhq.bean;

/**
 * 应用证明材料目录
 */
public class Application_proof6 {
	private int id;
	private String unit;  //应用单位名称
	private String contact;  //联系人
	private String phone;  //电话
	/**
	 * Start and end are separate strings, so neither their order nor their format is checked here.
	 */
	private String startTime;  //应用起始时间
	private String endTime;  //应用完成时间
	/**
	 * Held as a String, not a number, so an amount such as "12.5" must be parsed before any
	 * arithmetic, and non-numeric text is accepted as given.
	 */
	private String benefit;  //使用项目产生经济效益(万元)
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getBenefit() {
		return benefit;
	}
	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
