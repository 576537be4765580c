package tvs.reply.dao;

import javax.servlet.http.HttpServletRequest;

/**
 * Writes reply exports to xlsx files named with the caller's str suffix.
 */
public interface ReplyListDao {
	/**
	 * 导出Excel
	 * @param request
	 * @param str
	 * @param id_str
	 * @param phoneStr
	 * @param sendTimeStr 
	 */
	public void exportExcel(HttpServletRequest request,String str, String id_str,String phoneStr, String sendTimeStr);

	/**
	 * 导出Excel
	 * @param request
	 * @param str
	 * @param id_str
	 * @param phoneStr
	 */
	public void exportExcel1(HttpServletRequest request, String str, String id_str,String phoneStr);
	
	
}
