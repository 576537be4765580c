/*
 * Carries one award entry as text fields plus an int app_id, each read and written through a
 * getter and setter with no checks.
 */
package tvs.fhq.bean;

public class Application_award {
private int id;
private String name;
private String awardName;
/**
 * awardTime is kept as a String, so no date format is enforced. Unset String fields read null and
 * unset ints read 0.
 */
private String awardTime;
private String awardGrade;
private String depart;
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

public String getAwardTime() {
	return awardTime;
}
public void setAwardTime(String awardTime) {
	this.awardTime = awardTime;
}
public String getAwardGrade() {
	return awardGrade;
}
public void setAwardGrade(String awardGrade) {
	this.awardGrade = awardGrade;
}
public String getDepart() {
	return depart;
}
public void setDepart(String depart) {
	this.depart = depart;
}
public int getApp_id() {
	return app_id;
}
public void setApp_id(int appId) {
	app_id = appId;
}
public String getAwardName() {
	return awardName;
}
public void setAwardName(String awardName) {
	this.awardName = awardName;
}



}
