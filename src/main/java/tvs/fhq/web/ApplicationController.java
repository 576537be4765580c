/*
 * Maps two handlers under /MS-Word/application_table and delegates both to the injected
 * ApplicationManager. The first returns the record by id, wrapped in a ResultInfo under the key
 * appl. The second asks the manager to build a Word file for the id and then redirects the browser
 * to that file.
 */
package tvs.fhq.web;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import tvs.base.bean.ResultInfo;
import tvs.fhq.dao.ApplicationManager;

@Controller
@RequestMapping("/MS-Word/application_table")
public class ApplicationController {
	@Autowired
	protected ApplicationManager applicationManager= null;

	@RequestMapping("/getapplicationinfo")
	public  @ResponseBody
	ResultInfo getApplicationInfoHandler(HttpServletRequest request,int id) {
		return new ResultInfo("appl", applicationManager.getAppByID(id));
	}
	@RequestMapping("/getword")
	@ResponseBody
	public void getWord(HttpServletRequest request,HttpServletResponse response,int id){
		applicationManager.getWord(request,id);
		try {
			// The target is the request URI with getword.htm removed, plus application-id.doc:
			// /ctx/MS-Word/application_table/getword.htm with id 7 gives
			// /ctx/MS-Word/application_table/application-7.doc.
			response.sendRedirect(request.getRequestURI().replace("getword.htm","")+"application-"+id+".doc");
		} catch (IOException e) {
			// A failed redirect is only printed, and the handler still returns normally.
			e.printStackTrace();
		}
	}

}
