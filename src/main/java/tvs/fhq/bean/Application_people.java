/*
 * Holds one entry of the main contributors list as a mutable bean: each field has a plain getter
 * and setter, and no setter checks or converts its value. Dates, the ID number, yes/no answers and
 * contact details are all kept as text, so their format is whatever the caller supplies.
 */
package tvs.fhq.bean;

/**
 * 主要完成人情况
 */
public class Application_people {
	/**
	 * An int, so a new object reads 0 here until setId is called, and an unset id can't be told
	 * apart from a stored 0.
	 */
	private int id;
	/**
	 * Position among contributors; nothing here keeps the values unique or consecutive, so two
	 * entries can share the same sort.
	 */
	private int sort;  //完成人排序
	private String name;  //姓名
	private String sex;  //性别
	private String nation;  //民族
	private String birthplace;  //出生地
	/**
	 * Stored as a String, not a Date, so nothing is parsed and an impossible date such as
	 * "2020-13-40" is kept as given.
	 */
	private String birthdate;  //出生日期
	/**
	 * Text rather than a number, so leading zeros survive; the value is not validated.
	 */
	private String idNumber;  //身份证号
	private String eduLweval;  //文化程度
	private String graduateTime;  //毕业时间
	/**
	 * A yes/no answer held as text rather than boolean; this class doesn't fix which spellings
	 * count as yes.
	 */
	private String isHomecoming;  //是否归国人员
	private String company;  //工作单位
	/**
	 * phone and tel are separate fields, and neither setter copies its value into the other.
	 */
	private String phone;  //联系电话
	private String email;  //电子邮箱
	private String tel;  //手机
	private String address;  //通讯地址
	private String graduateSchool;  //毕业学校
	private String major;  //专业
	private String degree;  //学位
	private String profession;  //现从事专业
	private String techTitle;  //技术职称
	private String adminPost;  //行政职务
	private String familiarSubject;  //熟悉学科
	private String techAward;  //曾获科技奖励情况
	/**
	 * Start and end are independent strings, so nothing checks that the end comes after the start.
	 */
	private String startTime;  //参加本项目的起始时间
	private String endTime;  //完成时间
	private String contribute;  //主要贡献
	/**
	 * An int like id, so it reads 0 until set; because the accessors keep the underscore, the bean
	 * property is named app_id.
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
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getBirthplace() {
		return birthplace;
	}
	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}
	public String getBirthdate() {
		return birthdate;
	}
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getEduLweval() {
		return eduLweval;
	}
	public void setEduLweval(String eduLweval) {
		this.eduLweval = eduLweval;
	}
	public String getGraduateTime() {
		return graduateTime;
	}
	public void setGraduateTime(String graduateTime) {
		this.graduateTime = graduateTime;
	}
	public String getIsHomecoming() {
		return isHomecoming;
	}
	public void setIsHomecoming(String isHomecoming) {
		this.isHomecoming = isHomecoming;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getGraduateSchool() {
		return graduateSchool;
	}
	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getTechTitle() {
		return techTitle;
	}
	public void setTechTitle(String techTitle) {
		this.techTitle = techTitle;
	}
	public String getAdminPost() {
		return adminPost;
	}
	public void setAdminPost(String adminPost) {
		this.adminPost = adminPost;
	}
	public String getFamiliarSubject() {
		return familiarSubject;
	}
	public void setFamiliarSubject(String familiarSubject) {
		this.familiarSubject = familiarSubject;
	}
	public String getTechAward() {
		return techAward;
	}
	public void setTechAward(String techAward) {
		this.techAward = techAward;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
