/*
 * Holds one address-book contact as a mutable bean: each field has its own getter and setter, and
 * no setter checks its value, so null or any text is stored as given.
 */
package tvs.addList.bean;

/**
 * 通讯录联系人
 */
public class AddressList {
	/**
	 * Integer rather than int, so an unset id reads null instead of 0.
	 */
	private Integer id;  //分组id
	private String name;  //姓名
	private String tel;  //手机
	private String company;  //单位
	private String job;  //职务
	private String category;  //分组路径
	/**
	 * The accessors keep the underscore, so bean-property tools see this property as admin_id, and
	 * likewise cat_name and upper_cat below.
	 */
	private Integer admin_id;  //所属用户
	private String cat_name;  //分组名
	private String upper_cat;  //上级分组拼接
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Integer getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(Integer adminId) {
		admin_id = adminId;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String catName) {
		cat_name = catName;
	}
	public String getUpper_cat() {
		return upper_cat;
	}
	public void setUpper_cat(String upperCat) {
		upper_cat = upperCat;
	}
}
