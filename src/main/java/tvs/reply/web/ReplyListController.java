/*
 * Handles the two reply-export requests. Each stamps the current moment as a yyyyMMddHHmmssSSS
 * string and has ReplyListDao write a workbook named with that stamp. It then redirects to the
 * matching .xlsx URL in the request's directory. IO failures during the redirect only print a
 * stack trace.
 */
package tvs.reply.web;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import tvs.reply.dao.ReplyListDao;
import tvs.tools.DateUtils;

@Controller
@RequestMapping("/message")
public class ReplyListController {

	@Autowired
	protected ReplyListDao replyListDao = null;
	
	/**
	 * 存储短信报表到Excel
	 * @param request
	 * @param response
	 * @param id_str
	 * @param phoneStr 
	 * @param sendTimeStr 
	 */
	@SuppressWarnings("deprecation")
	@RequestMapping(value="/replyexport")
	@ResponseBody
	public void exportExcel(HttpServletRequest request, HttpServletResponse response,String id_str,String phoneStr, String sendTimeStr){		
		//获取当前时间
		Calendar cld = Calendar.getInstance();
		// The millisecond stamp keeps file names apart per export, though two exports in the same
		// millisecond would share one name.
		String str = DateUtils.dateToFormatStr(cld.getTime(), "yyyyMMddHHmmssSSS");
		replyListDao.exportExcel(request, str,id_str,phoneStr,sendTimeStr);
		try {
			// Stripping replyexport.htm leaves the request's directory. Only the prefix needs URL
			// encoding, since the stamp is digits; /ctx/message/replyexport.htm becomes
			// /ctx/message/ plus the encoded prefix, the stamp and .xlsx.
			response.sendRedirect(request.getRequestURI().replace("replyexport.htm", "")+ URLEncoder.encode("无编号的回复信息","UTF-8")+ str +".xlsx");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 存储短信报表到Excel
	 * @param request
	 * @param response
	 * @param id_str
	 * @param phoneStr 
	 */
	@SuppressWarnings("deprecation")
	@RequestMapping(value="/replyexport1")
	@ResponseBody
	public void exportExcel1(HttpServletRequest request, HttpServletResponse response,String id_str,String phoneStr){		
		//获取当前时间
		Calendar cld = Calendar.getInstance();
		String str = DateUtils.dateToFormatStr(cld.getTime(), "yyyyMMddHHmmssSSS");
		replyListDao.exportExcel1(request,str,id_str,phoneStr);
		try {
			// Same scheme with replyexport1.htm stripped and the other prefix, which must match
			// the save name used by exportExcel1 in ReplyListImpl.
			response.sendRedirect(request.getRequestURI().replace("replyexport1.htm", "")+ URLEncoder.encode("有编号的回复信息","UTF-8")+ str +".xlsx");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
}
