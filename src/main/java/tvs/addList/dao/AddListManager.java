package tvs.addList.dao;

import javax.servlet.http.HttpServletRequest;

import tvs.base.bean.ResultInfo;

/**
 * 通讯录Excel导入导出
 */
public interface AddListManager {

	/**
	 * 上传导入Excel
	 * @param request
	 * @param admin_id
	 * @param isRecovery //0： 追加      1：覆盖
	 */
	public ResultInfo importExcel(HttpServletRequest request, int admin_id, int isRecovery);
	
	
	/**
	 * 导出Excel
	 * @param request
	 * @param category
	 */
	public void exportExcel(HttpServletRequest request, String str, int admin_id, String category, String otherListID, int admin_other);
}
