/*
 * Serves one Word download for a document record. The request and id go to the injected
 * DocumentManager, and the browser is then redirected to a .doc in the request's directory named
 * by a URL-encoded prefix plus the id. An IOException only prints its stack trace.
 */
package tvs.file.web;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import tvs.file.dao.DocumentManager;

@Controller
@RequestMapping("/MS-Word/docWord_table")
public class DocWordController {

	@Autowired  
	protected DocumentManager documentManager = null;
	
	
	@SuppressWarnings("deprecation")
	@RequestMapping(value="/getword")
	@ResponseBody  
	public void getWord(HttpServletRequest request, HttpServletResponse response,int id) {
		documentManager.getDocWord(request,id);
		try {
			response.sendRedirect(request.getRequestURI().replace("getword.htm", "")
			+ URLEncoder.encode("制发文件审批单-","UTF-8") + id +".doc");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
