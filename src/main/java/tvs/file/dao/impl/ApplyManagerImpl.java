/*
 * Reads one apply row and writes it into one of two Word templates, saving a protected copy beside
 * the web application. getApplyByID runs the query. getApplyWord and getApplyWord1 each load the
 * row, open a template from common/upload under the web root's parent, fill table cells, and save
 * under a path built from the request URI. The save happens only when isWithin keeps the path
 * under the base directory. Failures reach the caller as TvsException, and the Word session is
 * released in finally.
 */
package tvs.file.dao.impl;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import tvs.exception.TvsException;
import tvs.file.bean.Apply_table;
import tvs.file.dao.ApplyManager;
import tvs.tools.DAORowMapper;
import tvs.tools.DateUtils;
import tvs.tools.MSWordManager;

// 印章使用申请单
@Service
public class ApplyManagerImpl implements ApplyManager {
	@Autowired
	private JdbcTemplate jdbcTemplate = null;
	Log logger = LogFactory.getLog(ApplyManagerImpl.class);

	/**
	 * Loads jdbcTemplate from its own context and then closes that context. The document methods
	 * depend on this because they build instances with new, and Spring injection never reaches
	 * those instances.
	 */
	public ApplyManagerImpl() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"applicationContext-datasource.xml");
		jdbcTemplate = (JdbcTemplate) context.getBean("jdbcTemplate");
		context.close();
	}

	@Override
	public Apply_table getApplyByID(int id) {
		String sql = "SELECT total, use_time, end_time, dept , reason, content FROM apply WHERE id=?";
		try {
			// queryForObject needs exactly one row: zero rows becomes null below, and more than
			// one row throws to the caller.
			return jdbcTemplate.queryForObject(sql, new Object[] { id },
					new DAORowMapper<Apply_table>(Apply_table.class));
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public void getApplyWord(HttpServletRequest request, int id) {
		// data is null when no row has this id.
		ApplyManagerImpl app = new ApplyManagerImpl();
		Apply_table data = app.getApplyByID(id);
		MSWordManager ms = new MSWordManager(false);
		try {
			File files = new File(request.getSession().getServletContext()
					.getRealPath("/"));
			StringBuilder paths = new StringBuilder();
			// The template sits under the parent of the web root: a real path of /srv/app/ gives
			// /srv/common/upload/ followed by the template name.
			paths.append(files.getParentFile().getPath()).append(
					File.separator + "common" + File.separator + "upload" + File.separator).append("印章使用审批单.doc");
			ms.initCom();
			ms.openDocument(paths.toString());
			// With no row the template is still saved, with its cells as the template has them.
			if (data != null) {

				ms.putTxtToCell(1, 1, 2, String.valueOf(data.getTotal()));
				ms.setCellVerticalAlign(1);
				ms.setParagraphsProperties(1, 1, 0, 0, 0); // 设置居中
				ms.putTxtToCell(1, 1, 4,
						DateUtils.dateToStr(data.getUse_time()));
				ms.setCellVerticalAlign(1);
				ms.setParagraphsProperties(1, 1, 0, 0, 0); // 设置居中
				ms.putTxtToCell(1, 2, 2, data.getDept());
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 3, 2, data.getReason());
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 4, 2, data.getContent());
				ms.setCellVerticalAlign(1);
			}
			// Real path cut at its last separator: /srv/app/ gives /srv/app, while /srv/app
			// gives /srv.
			String baseDir = request
					.getSession()
					.getServletContext()
					.getRealPath("/")
					.substring(
							0,
							request.getSession().getServletContext()
									.getRealPath("/").lastIndexOf(File.separator));
			StringBuilder sb = new StringBuilder();
			// With baseDir /srv/app, URI /ctx/file/getapplyword.htm and id 5, the file goes to
			// /srv/app/ctx/file/ followed by the template name, -5 and .doc.
			sb.append(baseDir)
					.append(request.getRequestURI().replace(
							"getapplyword.htm", ""));
			String savePath = sb.append("印章使用审批单").append("-").append(id)
					.append(".doc").toString();
			// A path that leaves baseDir is not written, and no exception is raised.
			if (isWithin(new File(baseDir), new File(savePath))) {
				ms.protectedWord("123456");
				ms.save(savePath);
			}
		} catch (Exception e) {
			// A failure goes to the caller, so that no redirect is sent.
			throw new TvsException(e);
		} finally {
			// The document is closed first, then the Word application, then the COM session.
			ms.closeDocument(0);
			ms.close();
			ms.releaseCom();
		}
	}
	
	
	// 印章借出审批单。  

	@Override
	public void getApplyWord1(HttpServletRequest request, int id) {
		// Follows getApplyWord with the loan template, an extra end-time cell, and
		// getapplyword1.htm stripped from the URI.
		ApplyManagerImpl app = new ApplyManagerImpl();
		Apply_table data = app.getApplyByID(id);
		MSWordManager ms = new MSWordManager(false);
		
		
	
		try {
			File files = new File(request.getSession().getServletContext()
					.getRealPath("/"));
			StringBuilder paths = new StringBuilder();
			paths.append(files.getParentFile().getPath()).append(
					File.separator + "common" + File.separator + "upload" + File.separator).append("印章借出审批单.doc");
			ms.initCom();
			ms.openDocument(paths.toString());
			if (data != null) {
				ms.putTxtToCell(1, 1, 2, String.valueOf(data.getTotal()));
				ms.setCellVerticalAlign(1);
				ms.setParagraphsProperties(1, 1, 0, 0, 0); // 设置居中
				// end_time is appended as its plain string value, while use_time goes through
				// DateUtils.dateToStr.
				ms.putTxtToCell(1, 1, 4,
						("由：" + DateUtils.dateToStr(data.getUse_time())));
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 2, 4, ("至：" + data.getEnd_time()));
				ms.setCellVerticalAlign(1);				
				ms.putTxtToCell(1, 3, 2, data.getDept());
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 4, 2, data.getReason());
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 5, 2, data.getContent());
				ms.setCellVerticalAlign(1);
			}
			String baseDir = request
					.getSession()
					.getServletContext()
					.getRealPath("/")
					.substring(
							0,
							request.getSession().getServletContext()
									.getRealPath("/").lastIndexOf(File.separator));
			StringBuilder sb = new StringBuilder();
			sb.append(baseDir)
					.append(request.getRequestURI().replace(
							"getapplyword1.htm", ""));
			String savePath = sb.append("印章借出审批单").append("-").append(id)
					.append(".doc").toString();
			if (isWithin(new File(baseDir), new File(savePath))) {
				ms.protectedWord("123456");
				ms.save(savePath);
			}
		} catch (Exception e) {
			throw new TvsException(e);
		} finally {
			ms.close();
			ms.releaseCom();
		}
	}

	/**
	 * Compares canonical paths, so .. segments are resolved first. The separator added to the base
	 * stops /srv/app from accepting /srv/app2/x.doc, while /srv/app/ctx/x.doc passes.
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

}
