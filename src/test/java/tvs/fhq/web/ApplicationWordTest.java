/*
 * Tests getword.htm, which fills a Word template of ten tables from an application row and its
 * child tables, saves it as application-<id>.doc and redirects to it. All of those tables are
 * emptied before each test. word runs the request and opens the saved file, and cell reads one
 * cell by one-based table, row and column numbers. The full test checks heading order, filled
 * values and how row counts grow with child rows; the other two tests cover a missing attachment
 * name and an application with no rows at all.
 */
package tvs.fhq.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Before;
import org.junit.Test;

import tvs.WebTestBase;

public class ApplicationWordTest extends WebTestBase {

	/**
	 * These headings must appear in the body paragraphs in this order.
	 */
	private static final String[] HEADINGS = { "一、项目基本情况", "二、项目简介（可公开宣传）", "三、主要创新点", "四、项目详细内容",
			"五、本项目曾获科技奖励情况", "六、主要完成单位情况", "七、主要完成人情况", "八、主要证明目录", "九、推荐单位意见", "十、主要附件目录" };

	@Before
	public void clearTables() {
		clear("application", "source_con", "recommend_org", "application_brief", "application_create",
				"application_detail", "economic_benefit", "application_award", "application_unit", "application_people",
				"application_recommend", "application_proof1", "application_proof2", "application_proof3",
				"application_proof4", "application_proof5", "application_proof6", "application_proof7", "attach_proof");
	}

	private XWPFDocument word(int id) throws Exception {
		File file = redirectedFile(get("/MS-Word/application_table/getword.htm?id=" + id));
		assertEquals("application-" + id + ".doc", file.getName());
		return new XWPFDocument(new FileInputStream(file));
	}

	private static String cell(XWPFDocument doc, int table, int row, int col) {
		// Indexes are one-based, so cell(doc, 4, 14, 2) reads table index 3, row index 13, cell
		// index 1.
		return doc.getTables().get(table - 1).getRow(row - 1).getCell(col - 1).getText();
	}

	@Test
	public void fillsEveryTableFromTheApplicationAndItsChildTables() throws Exception {
		jdbc.update("INSERT INTO source_con VALUES ('s1','国家计划')");
		jdbc.update("INSERT INTO recommend_org (id,name) VALUES (3,'通州区科委')");
		jdbc.update("INSERT INTO application (id,aname,completeOrg,rec_org,source) VALUES (1,'新型材料','北京某公司',3,'s1')");
		jdbc.update("INSERT INTO application_detail (app_id,scienceCon,casculBasis,filename) VALUES (1,'技术内容','依据','attach.docx')");
		// The two years sum to an income of 10.5 + 20.25 = 30.75 and savings of 1.25 + 2.5 = 3.75,
		// the totals expected in table 4.
		jdbc.update("INSERT INTO economic_benefit (app_id,year,income,profit,tax,foreignCurrency,totalSavings) VALUES "
				+ "(1,2024,10.5,2,1,0.5,1.25),(1,2025,20.25,4,2,1,2.5)");
		jdbc.update("INSERT INTO application_award (app_id,awardName) VALUES (1,'项目A'),(1,'项目B')");
		jdbc.update("INSERT INTO application_unit (app_id,sort,name) VALUES (1,1,'北京某公司')");
		jdbc.update("INSERT INTO application_people (app_id,sort,name) VALUES (1,1,'张三')");
		jdbc.update("INSERT INTO application_proof1 (app_id,name) VALUES (1,'专利1'),(1,'专利2')");
		jdbc.update("INSERT INTO application_proof3 (app_id,name) VALUES (1,'标准1')");
		jdbc.update("INSERT INTO application_proof7 (app_id,name) VALUES (1,'论文')");
		jdbc.update("INSERT INTO attach_proof (app_id,title,pro) VALUES (1,'专利证书','1'),(1,'检测报告','2')");
		// src/common holds the attachment named in application_detail.filename; attach.doc is
		// deleted first so that its presence afterwards shows this request wrote it.
		File common = new File("src/common");
		common.mkdirs();
		new File(common, "attach.doc").delete();
		// The attachment's one paragraph must show up after scienceCon in the detail cell.
		try (XWPFDocument attach = new XWPFDocument(); OutputStream out = new FileOutputStream(new File(common, "attach.docx"))) {
			attach.createParagraph().createRun().setText("附件正文");
			attach.write(out);
		}

		XWPFDocument doc = word(1);
		StringBuilder body = new StringBuilder();
		// Joins the text of body paragraphs only, with '|' between them; table text is left out.
		for (IBodyElement e : doc.getBodyElements()) {
			if (e instanceof XWPFParagraph) {
				body.append(((XWPFParagraph) e).getText()).append('|');
			}
		}
		// Each heading must be found after the one before it; indexOf gives the first occurrence.
		int at = -1;
		for (String heading : HEADINGS) {
			assertTrue(heading + " in order", body.indexOf(heading) > at);
			at = body.indexOf(heading);
		}
		// No template marker 表1 may remain in the body.
		assertFalse(body.toString().contains("表1"));
		assertEquals(10, doc.getTables().size());
		assertEquals("新型材料", cell(doc, 1, 1, 2));
		assertEquals("北京某公司", cell(doc, 1, 3, 2));
		assertEquals("通州区科委", cell(doc, 1, 7, 2));
		// 表4：2年 + 17 行，年份在12、13行，累计在14行
		assertEquals(19, doc.getTables().get(3).getNumberOfRows());
		assertEquals("2025", cell(doc, 4, 13, 1));
		assertEquals("累计", cell(doc, 4, 14, 1));
		// Income column of the 累计 row: 10.5 + 20.25.
		assertEquals("30.75", cell(doc, 4, 14, 2));
		assertEquals("3.75", cell(doc, 4, 14, 6));
		assertTrue(cell(doc, 4, 15, 1).startsWith("各栏目的计算依据\n依据\n"));
		assertEquals("技术内容\n附件正文", cell(doc, 4, 4, 1));
		assertTrue(new File(common, "attach.doc").isFile());
		// Award rows come out in reverse of their insertion: 项目B before 项目A.
		assertEquals("项目B", cell(doc, 5, 2, 2));
		assertEquals("项目A", cell(doc, 5, 3, 2));
		assertEquals("北京某公司", cell(doc, 6, 1, 4));
		assertEquals("张三", cell(doc, 7, 1, 4));
		// 表8：14 + 2 + 1 + 1 + 4个空栏目 = 22 行
		XWPFTable proofs = doc.getTables().get(7);
		assertEquals(22, proofs.getNumberOfRows());
		// Group 1 shows its count 2 next to its first proof; each later group begins with a row
		// starting "n、", and group 3's entry 标准1 and group 7's entry 论文 follow their headers.
		assertEquals("2", cell(doc, 8, 4, 1));
		assertEquals("专利1", cell(doc, 8, 4, 2));
		assertTrue(cell(doc, 8, 5, 1).startsWith("2、"));
		assertTrue(cell(doc, 8, 8, 1).startsWith("3、"));
		assertEquals("标准1", cell(doc, 8, 10, 2));
		assertTrue(cell(doc, 8, 11, 1).startsWith("4、"));
		assertTrue(cell(doc, 8, 20, 1).startsWith("7、"));
		assertEquals("论文", cell(doc, 8, 22, 2));
		// The attach_proof titles are numbered by their pro values and joined with line breaks in
		// one cell.
		assertEquals("1、专利证书\n2、检测报告", cell(doc, 10, 2, 1));
		// The saved document carries enforced read-only protection.
		assertTrue(doc.isEnforcedReadonlyProtection());
	}

	@Test
	public void withoutFilenameTheTemplateMarkerGoes() throws Exception {
		jdbc.update("INSERT INTO application_detail (app_id,scienceCon) VALUES (6,'技术内容')");
		// With no filename the detail cell holds only scienceCon and a line break, with the marker
		// for the attachment gone.
		assertEquals("技术内容\n", cell(word(6), 4, 4, 1));
	}

	@Test
	public void withoutAnyRowKeepsTheBlankRows() throws Exception {
		// Application 5 has no rows in any table.
		XWPFDocument doc = word(5);
		List<XWPFTable> tables = doc.getTables();
		assertEquals(10, tables.size());
		assertEquals("", cell(doc, 1, 1, 2));
		// With no years the benefit table still keeps one blank year row: 18 rows, with 累计 at 0.0.
		assertEquals(18, tables.get(3).getNumberOfRows());
		assertEquals("累计", cell(doc, 4, 13, 1));
		assertEquals("0.0", cell(doc, 4, 13, 2));
		assertEquals("各栏目的计算依据\n\n\n\n" + "\t\t\t\t\t\t\t\t\t\t完成单位财务专用章\n\n\n", cell(doc, 4, 14, 1));
		assertEquals(3, tables.get(4).getNumberOfRows());
		assertEquals(12, tables.get(5).getNumberOfRows());
		assertEquals(13, tables.get(6).getNumberOfRows());
		// With every proof group empty, each keeps one blank row: 14 + 7 = 21.
		assertEquals(21, tables.get(7).getNumberOfRows());
		assertTrue(cell(doc, 8, 4, 1).startsWith("2、"));
		assertTrue(cell(doc, 8, 19, 1).startsWith("7、"));
		assertEquals("", cell(doc, 10, 2, 1));
	}
}
