/*
 * Holds one document entry (docName, proName, examining unit, exam date and applying unit) as
 * strings, plus id and app_id ints, through plain accessors.
 */
package tvs.fhq.bean;

public class Application_proof5 {
	private int id;
	private String docName;
	private String proName;
	private String examUnit;
	/**
	 * examDate is stored as text, so no date format is checked and any string, including null, is
	 * kept.
	 */
	private String examDate;
	private String appUnit;
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getDocName() {
		return docName;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getExamUnit() {
		return examUnit;
	}
	public void setExamUnit(String examUnit) {
		this.examUnit = examUnit;
	}
	public String getExamDate() {
		return examDate;
	}
	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}
	public String getAppUnit() {
		return appUnit;
	}
	public void setAppUnit(String appUnit) {
		this.appUnit = appUnit;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
	
	
}
