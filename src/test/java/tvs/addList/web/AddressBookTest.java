/*
 * Tests the address book's Excel import and export through their controllers, over the category
 * table smslistcat and the contact table smslistinfo. Both tables are emptied before each test.
 * Import tests build an .xlsx in memory, post it as a hand-written multipart body and read the
 * resulting rows back. Export tests insert rows directly and read the workbook that the export
 * request saves and redirects to. A category's upper_cat is the dot-separated path of its ancestor
 * ids, and a contact's category is that path followed by the category's own id.
 */
package tvs.addList.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import tvs.WebTestBase;

public class AddressBookTest extends WebTestBase {

	@Before
	public void clearTables() {
		// Contacts are deleted before their categories.
		clear("smslistinfo", "smslistcat");
	}

	/** 表头和联系人；手机号一个按数字、一个按文本输入 */
	private static byte[] contacts(boolean withRows) throws Exception {
		try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = wb.createSheet();
			// The last column, such as 客户-北京, names a parent and a child group; the quoted company
			// checks that quotes survive the import.
			Object[][] rows = { { "姓名", "手机", "单位", "职务", "分组" }, { "张三", 13800000010d, "公司A", "经理", "客户-北京" },
					{ "李四", "13800000002", "公司\"B\"", "职员", "客户-北京" }, { "王五", 13900000003d, "公司C", "主任", "客户-上海" } };
			// When withRows is false the loop only runs for i = 0, so the sheet holds just the
			// header row.
			for (int i = 0; i < (withRows ? rows.length : 1); i++) {
				Row row = sheet.createRow(i);
				for (int j = 0; j < 5; j++) {
					// Phones written as doubles must still be stored as 13800000010, as the
					// assertions on the imported rows expect.
					if (rows[i][j] instanceof Double) {
						row.createCell(j).setCellValue((Double) rows[i][j]);
					} else {
						row.createCell(j).setCellValue((String) rows[i][j]);
					}
				}
			}
			wb.write(out);
			return out.toByteArray();
		}
	}

	/** 与浏览器一样的 multipart 请求体，importexcel 自己解析它 */
	private void upload(String fileName, byte[] data, int isRecovery, String page) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The boundary B must match the Content-Type below; the filename is what the import's
		// file-type check sees, so an empty name or a .csv name leads to error.html.
		body.write(("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(data);
		body.write("\r\n--B--\r\n".getBytes(StandardCharsets.UTF_8));
		// isRecovery 0 appends under a dated top category and 1 overwrites under plain names; page
		// is the view that the redirect must name.
		mvc.perform(MockMvcRequestBuilders.post("/webapp/MS-Excel/importexcel.htm?admin_id=1&isRecovery=" + isRecovery)
				.contextPath("/webapp").contentType("multipart/form-data; boundary=B").content(body.toByteArray()))
				.andExpect(redirectedUrl("/webapp/view/" + page));
	}

	private List<String> contactsWithCategoryNames() {
		List<String> rows = new ArrayList<String>();
		// A contact matches the category whose full path equals its own, for example '.12.13.' =
		// CONCAT('.12.', 13, '.'), so each contact is listed with its leaf group name and sorted
		// by name.
		for (Map<String, Object> row : jdbc.queryForList("SELECT a.name, a.tel, b.cat_name FROM smslistinfo a, smslistcat b "
				+ "WHERE a.category = CONCAT(b.upper_cat, b.id, '.') ORDER BY a.name, b.id")) {
			rows.add(row.get("name") + " " + row.get("tel") + " " + row.get("cat_name"));
		}
		return rows;
	}

	@Test
	public void importAppendsUnderADatedTopCategory() throws Exception {
		upload("contacts.xlsx", contacts(true), 0, "success.html");
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the + 1; month and day are not zero-padded.
		String top = "客户-" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
		Map<String, Object> parent = jdbc.queryForMap("SELECT * FROM smslistcat WHERE upper_id = 0");
		assertEquals(top, parent.get("cat_name"));
		assertEquals(0, parent.get("is_leaf"));
		// The two leaves 北京 and 上海 hang under the dated parent, whose path is "." + id + ".".
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM smslistcat WHERE upper_id = ? AND is_leaf = 1 AND upper_cat = ?",
				Integer.class, parent.get("id"), "." + parent.get("id") + ".").intValue());
		assertEquals("[张三 13800000010 北京, 李四 13800000002 北京, 王五 13900000003 上海]", contactsWithCategoryNames().toString());
		assertEquals("公司\"B\"", jdbc.queryForObject("SELECT company FROM smslistinfo WHERE name = '李四'", String.class));
	}

	@Test
	public void importOverwritesWithPlainNamesAndNoDuplicates() throws Exception {
		upload("contacts.xlsx", contacts(true), 1, "success.html");
		// Importing the same file twice in overwrite mode leaves 3 categories (客户, 北京, 上海) and no
		// duplicate contacts.
		upload("contacts.xlsx", contacts(true), 1, "success.html");
		assertEquals("客户", jdbc.queryForObject("SELECT cat_name FROM smslistcat WHERE upper_id = 0", String.class));
		assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM smslistcat", Integer.class).intValue());
		assertEquals("[张三 13800000010 北京, 李四 13800000002 北京, 王五 13900000003 上海]", contactsWithCategoryNames().toString());
	}

	@Test
	public void importWithoutContactsOrWithoutExcelFileFails() throws Exception {
		upload("header.xlsx", contacts(false), 0, "error.html");
		upload("", new byte[0], 0, "error.html");
		upload("contacts.csv", "姓名,手机\n张三,13800000001\n".getBytes(StandardCharsets.UTF_8), 0, "error.html");
		// The rejected CSV must not stay in the upload folder.
		assertEquals(0, new File("src/main/common/upload/addressList").list((dir, name) -> name.endsWith(".csv")).length);
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM smslistinfo", Integer.class).intValue());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM smslistcat", Integer.class).intValue());
	}

	private List<String> export(String query) throws Exception {
		File file = redirectedFile(get("/MS-Excel/exportexcel.htm?admin_id=1&admin_other=0&" + query));
		List<String> rows = new ArrayList<String>();
		try (Workbook wb = WorkbookFactory.create(file)) {
			for (Row row : wb.getSheetAt(0)) {
				// Columns 0, 1 and 4 are name, phone and group, as the header row shows.
				rows.add(row.getCell(0) + " " + row.getCell(1) + " " + row.getCell(4));
			}
		}
		return rows;
	}

	@Test
	public void exportWritesContactsWithTheirCategoryPaths() throws Exception {
		jdbc.update("INSERT INTO smslistcat (id,cat_name,upper_id,upper_cat,user_id) VALUES (12,'客户',0,'.',1),"
				+ "(13,'北京',12,'.12.',1),(14,'上海',12,'.12.',1),(20,'同事',0,'.',1)");
		jdbc.update("INSERT INTO smslistinfo (name,tel,category,admin_id) VALUES ('张三','13800000001','.12.13.',1),"
				+ "('李四','13800000002','.12.14.',1),('王五','13800000003','.20.',1),('赵六','13800000004','.20.',2)");
		// Category "." exports all of admin 1's contacts, each with its group path joined by "-";
		// 赵六 belongs to admin 2 and is left out.
		assertEquals("[姓名 手机 分组, 李四 13800000002 客户-上海, 张三 13800000001 客户-北京, 王五 13800000003 同事]",
				export("category=.&otherListID=0").toString());
		// The path .12. limits the export to the 客户 subtree.
		assertEquals("[姓名 手机 分组, 李四 13800000002 客户-上海, 张三 13800000001 客户-北京]",
				export("category=.12.&otherListID=0").toString());
		// With otherListID=13,20 the export lists the contacts of categories 13 and 20, including
		// admin 2's 赵六, while 李四 in category 14 is missing.
		assertEquals("[姓名 手机 分组, 张三 13800000001 客户-北京, 王五 13800000003 同事, 赵六 13800000004 同事]",
				export("category=.&otherListID=13,20").toString());
	}
}
