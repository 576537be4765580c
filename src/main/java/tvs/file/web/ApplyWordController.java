/*
 * Serves two Word downloads for an apply record. Each handler first passes the request and id to
 * the injected ApplyManager, then redirects the browser to a .doc URL in the request's own
 * directory. That file name is a URL-encoded form prefix, a hyphen and the id. If the redirect
 * throws IOException, the stack trace is printed and nothing else is sent.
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

import tvs.file.dao.ApplyManager;

@Controller
@RequestMapping("/MS-Word/applyWord_table")
public class ApplyWordController {


	@Autowired  
	protected ApplyManager applyManager = null;
	
	/**
	 * 印章使用审批单
	 * @param request
	 * @param response
	 */
	@SuppressWarnings("deprecation")
	@RequestMapping(value="/getapplyword")
	@ResponseBody  
	public void getApplyWord(HttpServletRequest request, HttpServletResponse response,int id) {
		applyManager.getApplyWord(request,id);
		try {
			// Example: for /ctx/MS-Word/applyWord_table/getapplyword.htm and id 7, the target is
			// /ctx/MS-Word/applyWord_table/ plus the encoded prefix plus 7.doc.
			response.sendRedirect(request.getRequestURI().replace("getapplyword.htm", "")
			+ URLEncoder.encode("印章使用审批单-","UTF-8") + id+ ".doc");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 印章借出审批单
	 * @param request
	 * @param response
	 */
	@SuppressWarnings("deprecation")
	@RequestMapping(value="/getapplyword1")
	@ResponseBody  
	public void getApplyWord1(HttpServletRequest request, HttpServletResponse response,int id) {
		applyManager.getApplyWord1(request,id);
		try {
			// The stripped text must be getapplyword1.htm; with getapplyword.htm the replace would
			// not match this URI and the handler name would stay in the path.
			response.sendRedirect(request.getRequestURI().replace("getapplyword1.htm", "")
			+ URLEncoder.encode("印章借出审批单-","UTF-8") + id+ ".doc");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
