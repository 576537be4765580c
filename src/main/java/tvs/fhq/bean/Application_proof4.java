/*
 * Records a test organization, client, proName and certificateNo as strings with id and app_id
 * ints, each exposed by a getter and setter without checks.
 */
package tvs.fhq.bean;

public class Application_proof4 {
	private int id;
	private String testOrg;
	private String client;
	private String proName;
	/**
	 * certificateNo is a String, so leading zeros and letters survive as given. It is not parsed
	 * or checked for uniqueness.
	 */
	private String certificateNo;
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTestOrg() {
		return testOrg;
	}
	public void setTestOrg(String testOrg) {
		this.testOrg = testOrg;
	}
	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getCertificateNo() {
		return certificateNo;
	}
	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
