/*
 * Reads one document row joined to its admincat category and writes it into a Word template,
 * saving a protected copy beside the web application. getDocWord loads the row through getDocByID
 * and opens the template from common/upload under the web root's parent. It fills the table cells
 * and saves under a path built from the request URI once isWithin keeps it under the base
 * directory. delHTMLTag turns the stored HTML content into plain text before it is written.
 */
package tvs.file.dao.impl;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import tvs.exception.TvsException;
import tvs.file.bean.Document_table;
import tvs.file.dao.DocumentManager;
import tvs.tools.DAORowMapper;
import tvs.tools.DateUtils;
import tvs.tools.MSWordManager;

// 制发文件审批单。
@Service
public class DocumentManagerImpl implements DocumentManager {
	@Autowired
	private JdbcTemplate jdbcTemplate = null;
	Log logger = LogFactory.getLog(DocumentManager.class);

	/**
	 * Instances built with new, as in getDocWord, get their jdbcTemplate only from this
	 * constructor.
	 */
	public DocumentManagerImpl() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"applicationContext-datasource.xml");
		jdbcTemplate = (JdbcTemplate) context.getBean("jdbcTemplate");
		context.close();
	}

	@Override
	public Document_table getDocByID(int id) {
		// The join requires category to equal the admincat path plus its id and a dot: upperCat
		// 1.3. with id 7 matches category 1.3.7.
		String sql = "SELECT a.types, a.author, a.addedDate, a.file_level, a.file_name, a.file_content ,a.number, b.catName "
				+ "FROM document a ,admincat b " + "WHERE a.category = CONCAT(b.upperCat,b.id,'.') " + "AND a.id = ? ";
		try {
			return jdbcTemplate.queryForObject(sql, new Object[] { id },
					new DAORowMapper<Document_table>(Document_table.class));
		} catch (EmptyResultDataAccessException e) {
			// Null when no row matches, also when no admincat row matches.
			return null;
		}
	}

	@Override
	public void getDocWord(HttpServletRequest request, int id) {
		DocumentManagerImpl docWord = new DocumentManagerImpl();
		// When data is null the template is saved with its cells untouched.
		Document_table data = docWord.getDocByID(id);
		MSWordManager ms = new MSWordManager(false);
		try {
			File files = new File(request.getSession().getServletContext()
					.getRealPath("/"));
			StringBuilder paths = new StringBuilder();

			paths.append(files.getParentFile().getPath()).append(
					File.separator + "common" + File.separator + "upload" + File.separator).append("制发文件审批单.doc");
			ms.initCom();
			ms.openDocument(paths.toString());
			if (data != null) {
				ms.putTxtToCell(1, 1, 2, data.getCatName());
				ms.setCellVerticalAlign(1);
				

				ms.putTxtToCell(1, 1, 4, data.getAuthor());
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 1, 6, DateUtils.dateToStr(data.getAddedDate()));
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 2, 2, data.getTypes());
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(1, 2, 4, data.getFile_level());
				ms.setCellVerticalAlign(1);
				

				ms.putTxtToCell(1, 3, 2, data.getFile_name());
				ms.setCellVerticalAlign(1);
				// 主要内容 ,去除content内的HTML代码。
				ms.putTxtToCell(1, 4, 2, delHTMLTag(data.getFile_content()));
				ms.setCellVerticalAlign(1);
				
				ms.putTxtToCell(1, 8, 4, data.getNumber());
				ms.setCellVerticalAlign(1);
				
			}

			

				// Real path up to its last separator; with a trailing one this is the web root
				// itself.
				String baseDir = request
						.getSession()
						.getServletContext()
						.getRealPath("/")
						.substring(
								0,
								request.getSession().getServletContext()
										.getRealPath("/")
										.lastIndexOf(File.separator));
				StringBuilder sb = new StringBuilder();
				// With baseDir /srv/app, URI /ctx/doc/getword.htm and id 3, the file goes to
				// /srv/app/ctx/doc/ followed by the template name, -3 and .doc.
				sb.append(baseDir)
						.append(request.getRequestURI().replace("getword.htm", ""));
				String savePath = sb.append("制发文件审批单").append("-").append(id)
						.append(".doc").toString();
				// A path outside baseDir is skipped with no file written and no exception.
				if (isWithin(new File(baseDir), new File(savePath))) {
					ms.protectedWord("123456");
					ms.save(savePath);
				}
			
		} catch (Exception e) {
			throw new TvsException(e);
		} finally {
			// Runs on success and on failure, releasing Word and the COM session.
			ms.close();
			ms.releaseCom();
		}
	}

	/**
	 * The trailing separator keeps /srv/app from accepting /srv/app2. An IOException here is
	 * wrapped by the caller's catch.
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	
	
	/**
	 * 过滤HTML标签
	 * 
	 * @param htmlStr
	 *            全HTML内容
	 * @return String 过滤HTML标签后全文字符
	 */
	public static String delHTMLTag(String htmlStr) {
		// Script and style blocks are removed first, with their bodies, because the generic tag
		// pattern would strip only their tags and leave their code as text. The lazy *? ends each
		// match at the first closing tag, so two blocks are removed separately and the text
		// between them is kept.
		String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
		String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
		// Removes any remaining tag; entities such as &nbsp; are left as they are.
		String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

		Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
		Matcher m_script = p_script.matcher(htmlStr);
		htmlStr = m_script.replaceAll(""); // 过滤script标签

		Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
		Matcher m_style = p_style.matcher(htmlStr);
		htmlStr = m_style.replaceAll(""); // 过滤style标签

		// Example: <p>Hi<script>x()</script> there</p> becomes <p>Hi there</p> after the script
		// pass and Hi there after this one.
		Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		htmlStr = m_html.replaceAll(""); // 过滤html标签

		// trim removes only leading and trailing whitespace; line breaks inside the text stay.
		return htmlStr.trim(); // 返回文本字符串
	}

}
