/*
 * Tests the two reply exports: replyexport lists replies from the given phones since sendTimeStr
 * that lack the number in id_str, and replyexport1 lists those that contain it. Before each test
 * the tables hold one contact, 张三, and five replies from three phones. export adds id_str=#12,
 * runs the request, checks the saved file's name prefix and returns each row as name, phone,
 * content and time.
 */
package tvs.reply.web;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import tvs.WebTestBase;

public class ReplyExportTest extends WebTestBase {

	@Before
	public void insertReplies() {
		clear("smsreply", "smslistinfo");
		jdbc.update("INSERT INTO smslistinfo (name,tel) VALUES ('张三','13800000001')");
		jdbc.update("INSERT INTO smsreply (replyPhone,replyContent,replyTime) VALUES ('13800000001','同意#12','2026-01-02 10:00:00'),"
				+ "('13800000002','好的','2026-01-03 11:00:00'),('13800000001','旧回复','2025-12-01 08:00:00'),"
				+ "('13800000003','收到','2026-01-04 12:00:00'),('13800000001','明天到','2026-01-05 09:30:00')");
	}

	private List<String> export(MockHttpServletRequestBuilder request, String prefix) throws Exception {
		File file = redirectedFile(request.param("id_str", "#12"));
		assertEquals(prefix, file.getName().substring(0, prefix.length()));
		List<String> rows = new ArrayList<String>();
		try (Workbook wb = WorkbookFactory.create(file)) {
			for (Row row : wb.getSheetAt(0)) {
				// The phone is read with getStringCellValue, which throws on a numeric cell, so
				// phones must be written as text.
				rows.add(row.getCell(0) + " " + row.getCell(1).getStringCellValue() + " " + row.getCell(2) + " " + row.getCell(3));
			}
		}
		return rows;
	}

	@Test
	public void exportsRepliesWithoutTheNumberSinceTheSendTime() throws Exception {
		// The reply from before sendTimeStr and the one containing #12 are dropped, as is the
		// unlisted 13800000003; a phone with no contact appears as 新人, and rows run from the
		// latest reply back.
		assertEquals("[姓名 手机 回复内容 回复时间, 张三 13800000001 明天到 2026-01-05 09:30:00, 新人 13800000002 好的 2026-01-03 11:00:00]",
				export(get("/message/replyexport.htm").param("phoneStr", "13800000001,'13800000002'")
						.param("sendTimeStr", "2026-01-01"), "无编号的回复信息").toString());
	}

	@Test
	public void exportsRepliesWithTheNumber() throws Exception {
		assertEquals("[姓名 手机 回复内容 回复时间, 张三 13800000001 同意#12 2026-01-02 10:00:00]",
				export(get("/message/replyexport1.htm").param("phoneStr", "13800000001,'13800000002'"), "有编号的回复信息").toString());
	}

	@Test
	public void phoneListTakesQuotedAndBlankEntries() throws Exception {
		assertEquals("张三 13800000001 同意#12 2026-01-02 10:00:00",
				export(get("/message/replyexport1.htm").param("phoneStr", " \"13800000001\" , ,"), "有编号的回复信息").get(1));
		// 没有号码时只有表头
		assertEquals(1, export(get("/message/replyexport.htm").param("phoneStr", ", ,").param("sendTimeStr", "2026-01-01"),
				"无编号的回复信息").size());
	}
}
