/*
 * Holds one row of the other-proof list, a name and a description, as a mutable bean; app_id is an
 * int and reads 0 until set.
 */
package tvs.fhq.bean;

/**
 * 其他证明材料目录
 */
public class Application_proof7 {
	private int id;
	private String name;  //名称
	private String descrip;  //描述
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
	public String getDescrip() {
		return descrip;
	}
	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
