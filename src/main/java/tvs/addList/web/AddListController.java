/*
 * Handles spreadsheet import and export for the address list by delegating to AddListManager, then
 * redirecting the browser. Import goes to a success or error page according to the manager's
 * result; export goes to a file name built from a timestamp that is also handed to the manager.
 */
package tvs.addList.web;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import tvs.addList.dao.AddListManager;
import tvs.base.bean.ResultInfo;
import tvs.tools.DateUtils;

@Controller
@RequestMapping("/MS-Excel")
public class AddListController {

	@Autowired
	protected AddListManager addlistManager = null;

	@RequestMapping("/importexcel")
	@ResponseBody
	public void importExcel(HttpServletRequest request,
			HttpServletResponse response, int admin_id, int isRecovery) {

		ResultInfo info = addlistManager.importExcel(request, admin_id,
				isRecovery);
		try {
			if (info.isSuccess()) {
				// The target is found by replacing "MS-Excel/importexcel.htm" in the request URI;
				// without that text the browser returns to the same URI.
				response.sendRedirect(request.getRequestURI().replace(
						"MS-Excel/importexcel.htm", "view/success.html"));
			} else {
				response.sendRedirect(request.getRequestURI().replace(
						"MS-Excel/importexcel.htm", "view/error.html"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@RequestMapping("/exportexcel")
	@ResponseBody
	public void exportExcel(HttpServletRequest request,
			HttpServletResponse response, int admin_id, String category,
			String otherListID, int admin_other) {
		// The same millisecond timestamp reaches the manager and the redirect URL.
		Calendar cld = Calendar.getInstance();
		String dateStr = DateUtils.dateToFormatStr(cld.getTime(),
				"yyyyMMddHHmmssSSS");
		addlistManager.exportExcel(request, dateStr, admin_id, category,otherListID,admin_other);
		try {
			// The request URI minus "exportexcel.htm", then a URL-encoded fixed prefix, the
			// timestamp and ".xlsx".
			response.sendRedirect(request
					.getRequestURI()
					.replace("exportexcel.htm", "")
					+ URLEncoder.encode(
							"\u901a\u8baf\u5f55", "UTF-8")
					+ dateStr + ".xlsx");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
