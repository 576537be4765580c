/*
 * Holds a single proBrief text with id, isSave and app_id ints, exposed through unchecked getters
 * and setters, and the ints read 0 until set.
 */
package tvs.fhq.bean;

public class Application_brief {
	private int id;
	private String proBrief;
	private int isSave;
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getProBrief() {
		return proBrief;
	}
	public void setProBrief(String proBrief) {
		this.proBrief = proBrief;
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
