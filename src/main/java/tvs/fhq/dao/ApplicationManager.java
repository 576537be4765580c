/*
 * Declares lookup of an Application_Table by id, and a Word-file step that takes the current
 * request and the same id.
 */
package tvs.fhq.dao;

import javax.servlet.http.HttpServletRequest;

import tvs.fhq.bean.Application_Table;

public interface ApplicationManager {
	public Application_Table getAppByID(int id);
	
	public void  getWord(HttpServletRequest request,int id);
}
