/*
 * Holds a single proCreat text with id, isSave and app_id ints. The ints default to 0 and the text
 * to null, all through unchecked accessors.
 */
package tvs.fhq.bean;

public class Application_create {
	private int id;
	private String proCreat;
	private int isSave;
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getProCreat() {
		return proCreat;
	}
	public void setProCreat(String proCreat) {
		this.proCreat = proCreat;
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
