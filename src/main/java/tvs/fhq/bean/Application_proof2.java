/*
 * Describes one evaluation entry by name, form, organizing unit, time and level as strings, tied
 * to an int app_id, all through unchecked accessors.
 */
package tvs.fhq.bean;

public class Application_proof2 {
	private int id;
	private String name;
	private String evaluationForm;
	private String organizationUnit;
	/**
	 * evaluationTime and evaluationLeval are free strings. No date format or fixed set of levels
	 * is enforced, and any string, including an empty one, is stored.
	 */
	private String evaluationTime;
	private String evaluationLeval;
	/**
	 * app_id reads 0 when never set.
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
	public String getEvaluationForm() {
		return evaluationForm;
	}
	public void setEvaluationForm(String evaluationForm) {
		this.evaluationForm = evaluationForm;
	}
	public String getOrganizationUnit() {
		return organizationUnit;
	}
	public void setOrganizationUnit(String organizationUnit) {
		this.organizationUnit = organizationUnit;
	}
	public String getEvaluationTime() {
		return evaluationTime;
	}
	public void setEvaluationTime(String evaluationTime) {
		this.evaluationTime = evaluationTime;
	}
	public String getEvaluationLeval() {
		return evaluationLeval;
	}
	public void setEvaluationLeval(String evaluationLeval) {
		this.evaluationLeval = evaluationLeval;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
	
}
