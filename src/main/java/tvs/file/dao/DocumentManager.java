/*
 * Declares lookup of a Document_table by id and a Word-file builder for that record.
 */
package tvs.file.dao;

import javax.servlet.http.HttpServletRequest;

import tvs.file.bean.Document_table;

public interface DocumentManager {
	public Document_table getDocByID(int id);
	public  void getDocWord(HttpServletRequest request,int id);
}
