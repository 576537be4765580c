/*
 * Holds a set of text sections, two numeric values and a filename alongside id, isSave and app_id.
 * Each sits behind a getter and setter that stores the value as passed.
 */
package tvs.fhq.bean;

public class Application_detail {
	private int id;
	private String background;
	private String scienceCon;
	private String extend;
	private String effect;
	private String socialeffect;
	/**
	 * invest and recoverDate are boxed Double, so unlike the int fields they can be null. Unboxing
	 * a null one into a double, as in double d = getInvest(), throws NullPointerException.
	 */
	private Double invest;
	/**
	 * Stored as a Double, so any number, including NaN or a negative value, is accepted unchanged.
	 */
	private Double recoverDate;
	private String casculBasis;
	private String economicBenefit;
	/**
	 * filename is only a string, and nothing here checks that it names an existing file.
	 */
	private String filename;
	private int isSave;
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBackground() {
		return background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getScienceCon() {
		return scienceCon;
	}
	public void setScienceCon(String scienceCon) {
		this.scienceCon = scienceCon;
	}
	public String getExtend() {
		return extend;
	}
	public void setExtend(String extend) {
		this.extend = extend;
	}
	public String getEffect() {
		return effect;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public String getSocialeffect() {
		return socialeffect;
	}
	public void setSocialeffect(String socialeffect) {
		this.socialeffect = socialeffect;
	}
	public Double getInvest() {
		return invest;
	}
	public void setInvest(Double invest) {
		this.invest = invest;
	}
	public Double getRecoverDate() {
		return recoverDate;
	}
	public void setRecoverDate(Double recoverDate) {
		this.recoverDate = recoverDate;
	}

	public String getCasculBasis() {
		return casculBasis;
	}
	public void setCasculBasis(String casculBasis) {
		this.casculBasis = casculBasis;
	}

	public String getEconomicBenefit() {
		return economicBenefit;
	}
	public void setEconomicBenefit(String economicBenefit) {
		this.economicBenefit = economicBenefit;
	}

	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public int getIsSave() {
		return isSave;
	}
	public void setIsSave(int isSave) {
		this.isSave = isSave;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
	
	
	
}
