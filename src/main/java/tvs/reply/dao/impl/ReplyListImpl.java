/*
 * Builds Excel reports of SMS replies. Each export opens a template stored beside the web app,
 * then queries smsreply using placeholders built by appendPhoneParams. For every reply it looks up
 * a contact name in smslistinfo and fills four cells per row. It saves the workbook under a name
 * the controller later redirects to. The two exports differ in three ways: the content filter (NOT
 * LIKE versus LIKE on id_str), the replyTime lower bound that only the first applies, and the
 * saved file prefix.
 */
package tvs.reply.dao.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import tvs.reply.bean.ReplyListBean;
import tvs.reply.dao.ReplyListDao;
import tvs.tools.DAORowMapper;
import tvs.tools.MSExcelManager;

@Service
public class ReplyListImpl implements ReplyListDao{

	/**
	 * Spring fills this field after the constructor has run, so the injected template replaces the
	 * one the constructor fetched.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate =  null;
	Log logger = LogFactory.getLog(ReplyListImpl.class);
	

	/**
	 * Loads a separate datasource context from the classpath only to take its jdbcTemplate bean,
	 * then closes that context.
	 */
	public ReplyListImpl() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-datasource.xml");
		jdbcTemplate=(JdbcTemplate) context.getBean("jdbcTemplate");
		context.close();
	}
	
	@Override
	public void exportExcel(HttpServletRequest request,String str, String id_str,String phoneStr, String sendTimeStr) {
		//载入模板
		MSExcelManager ms = new MSExcelManager();
		File files = new File(request.getSession().getServletContext().getRealPath("/"));
		StringBuilder paths = new StringBuilder();
		// The template sits one directory above the web app's real path.
		paths.append(files.getParentFile().getPath()).append(File.separator + "common" + File.separator + "upload" + File.separator + "短信导出模板.xlsx");
		ms.OpenExcel(paths.toString(), false, true);
		// Parameter order must match the placeholders: first the content pattern, then one value
		// per phone, then the time bound.
		List<Object> args = new ArrayList<Object>();
		args.add("%"+id_str+"%");
		String phoneMarks = appendPhoneParams(phoneStr, args);
		args.add(sendTimeStr);
		// phoneMarks holds only question marks or the literal null, never caller text; with null
		// the IN list matches no row.
		String sql = "select * from smsreply where replyContent not like ? and replyPhone in ("+phoneMarks+") and replyTime>=? order by id desc";
		List<ReplyListBean> list = this.jdbcTemplate.query(sql,args.toArray(),new DAORowMapper(ReplyListBean.class));
		int count = list.size();
		for(int i=0;i<count;i++){
			//获取联系人信息
			String sql1 = "select name from smslistinfo where tel=? or tel=?";
			// The contact is matched on the full phone or on the phone minus its first two
			// characters, so 8613800000000 also tries 13800000000. A phone shorter than two
			// characters makes substring throw.
			List<ReplyListBean> list1 = this.jdbcTemplate.query(sql1,new Object[]{list.get(i).getReplyPhone(), list.get(i).getReplyPhone().substring(2)},new DAORowMapper(ReplyListBean.class));
			for(int j=0;j<4;j++){
				switch(j){
				case 0:
					 // Result i goes to the cell named by ABC[j] and row number i+2, so row 1 is
					 // never written. When no contact matches, the name cell gets 新人.
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", list1.size()==0?"新人":list1.get(0).getName());
					 break;
				case 1:
					 // The leading apostrophe is Excel's marker for text entry, so the digits are
					 // not read as a number.
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", "'"+list.get(i).getReplyPhone());
                     break;
				case 2:
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", list.get(i).getReplyContent());
                     break;
				case 3:
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", list.get(i).getReplyTime());
                     break;
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		// This must resolve to the file the controller redirects to: the real path cut at its last
		// separator, then the request directory, prefix and str.
		sb.append(request.getSession().getServletContext().getRealPath("/").substring(0,request.getSession().getServletContext().getRealPath("/").lastIndexOf(File.separator))).append(request.getRequestURI().replace("replyexport.htm", ""));
        // str is the caller's timestamp, so each export gets its own file; this prefix must stay
        // identical to the one in the controller's redirect.
        String savePath = sb.append("无编号的回复信息").append(str).append(".xlsx").toString();
		ms.SaveAs(savePath);
		ms.CloseExcel(false, true);
	}


	@Override
	public void exportExcel1(HttpServletRequest request, String str, String id_str,String phoneStr) {
		//载入模板
		MSExcelManager ms = new MSExcelManager();
		File files = new File(request.getSession().getServletContext().getRealPath("/"));
		StringBuilder paths = new StringBuilder();
		paths.append(files.getParentFile().getPath()).append(File.separator + "common" + File.separator + "upload" + File.separator + "短信导出模板.xlsx");
		ms.OpenExcel(paths.toString(), false, true);
		List<Object> args = new ArrayList<Object>();
		args.add("%"+id_str+"%");
		String phoneMarks = appendPhoneParams(phoneStr, args);
		// Here replies must contain id_str and there is no time bound, so args ends after the
		// phone values.
		String sql = "select * from smsreply where replyContent like ? and replyPhone in ("+phoneMarks+") order by id desc";
		List<ReplyListBean> list = this.jdbcTemplate.query(sql,args.toArray(),new DAORowMapper(ReplyListBean.class));
		int count = list.size();
		for(int i=0;i<count;i++){
			//获取联系人信息
			String sql1 = "select name from smslistinfo where tel=? or tel=?";
			List<ReplyListBean> list1 = this.jdbcTemplate.query(sql1,new Object[]{list.get(i).getReplyPhone(), list.get(i).getReplyPhone().substring(2)},new DAORowMapper(ReplyListBean.class));
			for(int j=0;j<4;j++){
				switch(j){
				case 0:
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", list1.size()==0?"新人":list1.get(0).getName());
					 break;
				case 1:
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", "'"+list.get(i).getReplyPhone());
                     break;
				case 2:
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", list.get(i).getReplyContent());
                     break;
				case 3:
					 ms.setValue(ms.getCurrentSheet(),ms.ABC[j]+(i+2), "value", list.get(i).getReplyTime());
                     break;
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		sb.append(request.getSession().getServletContext().getRealPath("/").substring(0,request.getSession().getServletContext().getRealPath("/").lastIndexOf(File.separator))).append(request.getRequestURI().replace("replyexport1.htm", ""));
        // Same layout as the save path in exportExcel, but with replyexport1.htm stripped and a
        // different prefix.
        String savePath = sb.append("有编号的回复信息").append(str).append(".xlsx").toString();
		ms.SaveAs(savePath);
		ms.CloseExcel(false, true);
	}

	/**
	 * Turns a comma-separated phone list into placeholders, appending each value to args in the
	 * same order. Each entry is trimmed, one matching pair of single or double quotes is removed,
	 * and blank entries are dropped. For '138', "139" ,, the result is ?,? with 138 and 139 added.
	 * Null or all-blank input returns null.
	 */
	private static String appendPhoneParams(String phoneStr, List<Object> args) {
		StringBuilder marks = new StringBuilder();
		if (phoneStr != null) {
			for (String phone : phoneStr.split(",")) {
				String value = phone.trim();
				if (value.length() >= 2 && ((value.startsWith("'") && value.endsWith("'"))
						|| (value.startsWith("\"") && value.endsWith("\"")))) {
					value = value.substring(1, value.length() - 1).trim();
				}
				if (value.length() == 0) {
					continue;
				}
				if (marks.length() > 0) {
					marks.append(",");
				}
				marks.append("?");
				args.add(value);
			}
		}
		return marks.length() == 0 ? "null" : marks.toString();
	}

	public static void main(String[] args){
		
	}
}
