/*
 * Holds one flat record as private fields, each exposed through a plain getter and setter pair
 * with no validation or conversion. String fields stay null and int fields stay 0 until set.
 */
package tvs.fhq.bean;

/**
 * No constructor is declared, so the default no-argument one leaves every field at its default
 * value.
 */
public class Application_Table{
	private int id;
	private String aname;
	private String impPerson;
	private String completeOrg;
	private String completeAdress;
	private String completeCode;
	private String completePerson;
	private String completeTel;
	private String completePhone;
	private String completeFax;
	private String completeEmail;
	private String rec_org;
	private String economic;
	private String economicCat;
	private String science;
	private String scienceCat;
	private String expertCat;
	private String source;
	private String planID;
	/**
	 * proStart and proEnd are unparsed strings, so no ordering between start and end is checked.
	 */
	private String proStart;
	private String proEnd;
	/**
	 * Primitive int, so an unset year reads as 0 rather than null.
	 */
	private int year;
	private String checkAdvice;
	/**
	 * isCheck, isSave, isRefer and proState are plain ints with no range check. Any value passed
	 * to a setter is stored, and unset ones read 0.
	 */
	private int isCheck;
	/**
	 * org_id is an int like id, and the org_ fields below are separate strings set independently
	 * of it. Nothing here keeps them consistent with each other.
	 */
	private int org_id;
	private int isSave;
	private int isRefer;
	private int proState;
	private String org_name;
	private String org_address;
	private String org_tel;
	private String org_email;
	private String org_postcode;
	private String org_phone;
	private String org_fax;
	private String org_linkman;
	/**
	 * source_name is a separate field from source, and neither setter touches the other.
	 */
	private String source_name;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getAname() {
		return aname;
	}
	public void setAname(String aname) {
		this.aname = aname;
	}
	public String getImpPerson() {
		return impPerson;
	}
	public void setImpPerson(String impPerson) {
		this.impPerson = impPerson;
	}
	public String getCompleteOrg() {
		return completeOrg;
	}
	public void setCompleteOrg(String completeOrg) {
		this.completeOrg = completeOrg;
	}
	public String getCompleteAdress() {
		return completeAdress;
	}
	public void setCompleteAdress(String completeAdress) {
		this.completeAdress = completeAdress;
	}
	public String getCompleteCode() {
		return completeCode;
	}
	public void setCompleteCode(String completeCode) {
		this.completeCode = completeCode;
	}
	public String getCompletePerson() {
		return completePerson;
	}
	public void setCompletePerson(String completePerson) {
		this.completePerson = completePerson;
	}
	public String getCompleteTel() {
		return completeTel;
	}
	public void setCompleteTel(String completeTel) {
		this.completeTel = completeTel;
	}
	public String getCompletePhone() {
		return completePhone;
	}
	public void setCompletePhone(String completePhone) {
		this.completePhone = completePhone;
	}
	public String getCompleteFax() {
		return completeFax;
	}
	public void setCompleteFax(String completeFax) {
		this.completeFax = completeFax;
	}
	public String getCompleteEmail() {
		return completeEmail;
	}
	public void setCompleteEmail(String completeEmail) {
		this.completeEmail = completeEmail;
	}
	/**
	 * JavaBeans introspection derives the property name from this getter with the underscore kept,
	 * giving rec_org, which matches the field name. The same holds for the other underscore
	 * accessors.
	 */
	public String getRec_org() {
		return rec_org;
	}
	/**
	 * The parameter is named recOrg, unlike the field, so the assignment needs no this qualifier.
	 * The same pattern repeats in the other underscore setters.
	 */
	public void setRec_org(String recOrg) {
		rec_org = recOrg;
	}
	public String getEconomic() {
		return economic;
	}
	public void setEconomic(String economic) {
		this.economic = economic;
	}
	public String getEconomicCat() {
		return economicCat;
	}
	public void setEconomicCat(String economicCat) {
		this.economicCat = economicCat;
	}
	public String getScience() {
		return science;
	}
	public void setScience(String science) {
		this.science = science;
	}
	public String getScienceCat() {
		return scienceCat;
	}
	public void setScienceCat(String scienceCat) {
		this.scienceCat = scienceCat;
	}
	public String getExpertCat() {
		return expertCat;
	}
	public void setExpertCat(String expertCat) {
		this.expertCat = expertCat;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getPlanID() {
		return planID;
	}
	public void setPlanID(String planID) {
		this.planID = planID;
	}
	public String getProStart() {
		return proStart;
	}
	public void setProStart(String proStart) {
		this.proStart = proStart;
	}
	public String getProEnd() {
		return proEnd;
	}
	public void setProEnd(String proEnd) {
		this.proEnd = proEnd;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public String getCheckAdvice() {
		return checkAdvice;
	}
	public void setCheckAdvice(String checkAdvice) {
		this.checkAdvice = checkAdvice;
	}
	public int getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
	public int getOrg_id() {
		return org_id;
	}
	public void setOrg_id(int orgId) {
		org_id = orgId;
	}
	public int getIsSave() {
		return isSave;
	}
	public void setIsSave(int isSave) {
		this.isSave = isSave;
	}
	public int getIsRefer() {
		return isRefer;
	}
	public void setIsRefer(int isRefer) {
		this.isRefer = isRefer;
	}
	public int getProState() {
		return proState;
	}
	public void setProState(int proState) {
		this.proState = proState;
	}
	public String getOrg_name() {
		return org_name;
	}
	public void setOrg_name(String orgName) {
		org_name = orgName;
	}
	public String getOrg_address() {
		return org_address;
	}
	public void setOrg_address(String orgAddress) {
		org_address = orgAddress;
	}
	public String getOrg_tel() {
		return org_tel;
	}
	public void setOrg_tel(String orgTel) {
		org_tel = orgTel;
	}
	public String getOrg_email() {
		return org_email;
	}
	public void setOrg_email(String orgEmail) {
		org_email = orgEmail;
	}
	public String getOrg_postcode() {
		return org_postcode;
	}
	public void setOrg_postcode(String orgPostcode) {
		org_postcode = orgPostcode;
	}
	public String getOrg_phone() {
		return org_phone;
	}
	public void setOrg_phone(String orgPhone) {
		org_phone = orgPhone;
	}
	public String getOrg_fax() {
		return org_fax;
	}
	public void setOrg_fax(String orgFax) {
		org_fax = orgFax;
	}
	public String getOrg_linkman() {
		return org_linkman;
	}
	public void setOrg_linkman(String orgLinkman) {
		org_linkman = orgLinkman;
	}
	public String getSource_name() {
		return source_name;
	}
	public void setSource_name(String sourceName) {
		source_name = sourceName;
	}
	
}
