/*
 * Describes one attachment through the listed text fields plus two int links, app_id and pro_id.
 * Each sits behind a getter and setter that stores values unchanged.
 */
package tvs.fhq.bean;

public class Attach_proof {
	private int id;
	private String title; //标题
	private String descrip; //描述
	private String attname; //附件名
	private String savepath;  //存放路径
	private String autoname; //自动命名
	/**
	 * pro is a String while pro_id below is an int. The two are set separately, and nothing keeps
	 * them in step.
	 */
	private String pro; //项目编号
	private int app_id;
	/**
	 * Like app_id, this reads 0 until its setter is called.
	 */
	private int pro_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescrip() {
		return descrip;
	}
	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
	public String getAttname() {
		return attname;
	}
	public void setAttname(String attname) {
		this.attname = attname;
	}
	public String getSavepath() {
		return savepath;
	}
	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}
	public String getAutoname() {
		return autoname;
	}
	public void setAutoname(String autoname) {
		this.autoname = autoname;
	}
	public String getPro() {
		return pro;
	}
	public void setPro(String pro) {
		this.pro = pro;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
	
	public int getPro_id() {
		return pro_id;
	}
	public void setPro_id(int proId) {
		pro_id = proId;
	}
}
