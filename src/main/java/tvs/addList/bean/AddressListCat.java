/*
 * Holds one row of the smslistcat category table, filled by DAORowMapper during export, where the
 * category id and cat_name are used to rebuild a contact's full hyphen-joined category name.
 */
package tvs.addList.bean;

/**
 * 通讯录分类
 */
public class AddressListCat {
	/**
	 * Compared as a string with each piece of a contact's upper_cat during export, so a null id
	 * there would throw.
	 */
	private Integer id;  //分类id
	private String exclusive_name;  //分类名
	/**
	 * A dot-separated chain of ancestor category ids; export splits it and looks each piece up by
	 * id.
	 */
	private String upper_cat;  //上级分组拼接
	private Integer upper_id; //上级分组id
	private String cat_name;  //该分组名字
	private Integer is_leaf;  //是否在本分组显示人员信息
	private Integer is_forbidder; //是否禁止发送
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getExclusive_name() {
		return exclusive_name;
	}
	public void setExclusive_name(String exclusiveName) {
		exclusive_name = exclusiveName;
	}
	public String getUpper_cat() {
		return upper_cat;
	}
	public void setUpper_cat(String upperCat) {
		upper_cat = upperCat;
	}
	public Integer getUpper_id() {
		return upper_id;
	}
	public void setUpper_id(Integer upperId) {
		upper_id = upperId;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String catName) {
		cat_name = catName;
	}
	public Integer getIs_leaf() {
		return is_leaf;
	}
	public void setIs_leaf(Integer isLeaf) {
		is_leaf = isLeaf;
	}
	public Integer getIs_forbidder() {
		return is_forbidder;
	}
	public void setIs_forbidder(Integer isForbidder) {
		is_forbidder = isForbidder;
	}
}
