/*
 * Tests three Word approval forms, for seal use, seal loan and document issue; each is filled from
 * one row, saved read-only under a name made of the form title and id, and redirected to.
 * insertRows seeds apply row 1 and document row 1 with its admincat category before every test.
 * form opens the saved file and returns its first table, and cell reads it by one-based row and
 * column.
 */
package tvs.file.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Before;
import org.junit.Test;
import org.springframework.web.util.NestedServletException;

import tvs.WebTestBase;
import tvs.exception.TvsException;
import tvs.file.dao.impl.DocumentManagerImpl;

public class ApprovalFormTest extends WebTestBase {

	@Before
	public void insertRows() {
		clear("apply", "document", "admincat");
		jdbc.update("INSERT INTO apply (id,total,use_time,end_time,dept,reason,content) VALUES "
				+ "(1,3,'2026-01-02 09:00:00','2026-01-05','办公室','对外合同','合同盖章')");
		jdbc.update("INSERT INTO admincat (id,catName,upperCat) VALUES (4,'通知','1.')");
		// The HTML content, script included, must reach the form as plain text 正文内容.
		jdbc.update("INSERT INTO document (id,types,author,addedDate,file_level,file_name,file_content,number,category) VALUES "
				+ "(1,'通知','赵六','2026-02-03 10:00:00','秘密','关于某事的通知','<p>正文<b>内容</b></p><script>alert(1)</script>','文号2026-1','1.4.')");
	}

	private XWPFTable form(String path, String fileName) throws Exception {
		File file = redirectedFile(get(path));
		assertEquals(fileName, file.getName());
		XWPFDocument doc = new XWPFDocument(new FileInputStream(file));
		assertTrue(doc.isEnforcedReadonlyProtection());
		return doc.getTables().get(0);
	}

	private static String cell(XWPFTable table, int row, int col) {
		return table.getRow(row - 1).getCell(col - 1).getText();
	}

	@Test
	public void sealUseForm() throws Exception {
		XWPFTable t = form("/MS-Word/applyWord_table/getapplyword.htm?id=1", "印章使用审批单-1.doc");
		assertEquals("3", cell(t, 1, 2));
		// use_time is a date and time, but the form shows the date only.
		assertEquals("2026-01-02", cell(t, 1, 4));
		assertEquals("办公室", cell(t, 2, 2));
		assertEquals("对外合同", cell(t, 3, 2));
		assertEquals("合同盖章", cell(t, 4, 2));
		// Apply id 2 does not exist: the form is still saved with its labels and empty values.
		t = form("/MS-Word/applyWord_table/getapplyword.htm?id=2", "印章使用审批单-2.doc");
		assertEquals("用印份数", cell(t, 1, 1));
		assertEquals("", cell(t, 1, 2));
		// 没有用印时间的申请单填写失败，不重定向到没有保存的文件
		jdbc.update("INSERT INTO apply (id,total,dept) VALUES (3,1,'办公室')");
		try {
			// MockMvc rethrows an unhandled exception wrapped in NestedServletException; reaching
			// fail means the request answered normally instead.
			mvc.perform(get("/MS-Word/applyWord_table/getapplyword.htm?id=3"));
			fail("redirected although the form was not saved");
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof TvsException);
		}
	}

	@Test
	public void sealLoanForm() throws Exception {
		XWPFTable t = form("/MS-Word/applyWord_table/getapplyword1.htm?id=1", "印章借出审批单-1.doc");
		assertEquals("3", cell(t, 1, 2));
		// The loan form writes both dates with the prefixes 由： and 至：.
		assertEquals("由：2026-01-02", cell(t, 1, 4));
		assertEquals("至：2026-01-05", cell(t, 2, 4));
		assertEquals("办公室", cell(t, 3, 2));
		assertEquals("对外合同", cell(t, 4, 2));
		assertEquals("合同盖章", cell(t, 5, 2));
	}

	@Test
	public void documentForm() throws Exception {
		XWPFTable t = form("/MS-Word/docWord_table/getword.htm?id=1", "制发文件审批单-1.doc");
		assertEquals("通知", cell(t, 1, 2));
		assertEquals("赵六", cell(t, 1, 4));
		assertEquals("2026-02-03", cell(t, 1, 6));
		assertEquals("秘密", cell(t, 2, 4));
		assertEquals("关于某事的通知", cell(t, 3, 2));
		// Tags and the script element are stripped from file_content.
		assertEquals("正文内容", cell(t, 4, 2));
		assertEquals("文号2026-1", cell(t, 8, 4));
	}

	@Test
	public void delHTMLTagDropsTagsScriptsAndStylesButKeepsEntities() {
		// Tags in any case are removed, script and style elements go with their content, the
		// entity stays, and the result is trimmed: leading space and trailing newline disappear,
		// leaving "a&nbsp;b c".
		assertEquals("a&nbsp;b c", DocumentManagerImpl.delHTMLTag(
				" <div class=\"x\">a&nbsp;<B>b</B></div><SCRIPT type=\"t\">var x = 1 < 2;</SCRIPT><style>p{}</style> c\n"));
	}
}
