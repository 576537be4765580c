/*
 * Declares lookup of an Apply_table by id and two Word-file builders, each taking the current
 * request and the record id.
 */
package tvs.file.dao;

import javax.servlet.http.HttpServletRequest;

import tvs.file.bean.Apply_table;

public interface ApplyManager {
	public Apply_table getApplyByID(int id);
	public  void getApplyWord(HttpServletRequest request,int id);
	public  void getApplyWord1(HttpServletRequest request,int id);
}
