/*
 * Holds one main completing unit as a mutable bean: each field has a plain getter and setter, none
 * of which checks its value, and all contact, code and yes/no data are kept as text.
 */
package tvs.fhq.bean;

/**
 * 主要完成单位情况
 */
public class Application_unit {
	private int id;
	/**
	 * Position among units; neither uniqueness nor gaps are enforced here, so callers must number
	 * the entries themselves.
	 */
	private int sort;  //完成单位排序
	private String name;  //单位名称
	private String nature;  //单位性质
	private String type;  //单位类型
	/**
	 * A yes/no answer stored as text, not boolean; this class doesn't fix which spellings are
	 * accepted.
	 */
	private String isSeparateLegal;  //是否独立法人单位
	private String address;  //通讯地址
	/**
	 * Text rather than a number, so leading zeros are kept; the same holds for the registration
	 * number and the organization code below.
	 */
	private String postcode;  //邮政编码
	/**
	 * Two contact sets are kept apart: the pro* fields for the project contact, and contact,
	 * phone, tel and email for the unit contact; no setter copies one set into the other.
	 */
	private String proContact;  //项目联系人
	private String proTel;  //项目联系人手机
	private String proEmail;  //项目联系人电子邮箱
	private String fax;  //单位传真
	private String tel;  //单位联系人手机
	private String email;  //单位联系人电子邮箱
	private String registeNum;  //企业注册号
	private String organizationCode;  //组织机构代码
	private String zone;  //单位所在地区
	private String web;  //单位网址
	private String contact;  //单位联系人
	private String phone;  //单位联系人电话
	private String contribute;  //主要贡献
	/**
	 * An int, so it reads 0 until set; the underscore stays in the accessor names, which makes the
	 * bean property app_id.
	 */
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNature() {
		return nature;
	}
	public void setNature(String nature) {
		this.nature = nature;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIsSeparateLegal() {
		return isSeparateLegal;
	}
	public void setIsSeparateLegal(String isSeparateLegal) {
		this.isSeparateLegal = isSeparateLegal;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getProContact() {
		return proContact;
	}
	public void setProContact(String proContact) {
		this.proContact = proContact;
	}
	public String getProTel() {
		return proTel;
	}
	public void setProTel(String proTel) {
		this.proTel = proTel;
	}
	public String getProEmail() {
		return proEmail;
	}
	public void setProEmail(String proEmail) {
		this.proEmail = proEmail;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRegisteNum() {
		return registeNum;
	}
	public void setRegisteNum(String registeNum) {
		this.registeNum = registeNum;
	}
	public String getOrganizationCode() {
		return organizationCode;
	}
	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	public String getWeb() {
		return web;
	}
	public void setWeb(String web) {
		this.web = web;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getContribute() {
		return contribute;
	}
	public void setContribute(String contribute) {
		this.contribute = contribute;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
