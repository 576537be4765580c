/*
 * Holds one recommendation text as a mutable bean; id and app_id are ints, so both read 0 until
 * set.
 */
package tvs.fhq.bean;

/**
 * 推荐单位意见
 */
public class Application_recommend {
	private int id;
	private String content;  //推荐意见
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
