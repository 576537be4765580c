/*
 * Builds a Word document through MSWordManager, merges table cells across and down, saves it, and
 * rereads it with Apache POI to check cell counts, spans, merge marks and paragraph text.
 */
package tvs.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.junit.Test;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;

public class MSWordManagerTest {

	@Test
	public void mergesNumberCellsAsWordDoes() throws Exception {
		MSWordManager ms = new MSWordManager(false);
		ms.createNewDocument();
		ms.insertText("标题\n表1");
		ms.createTable("表1", 4, 3);
		// 从右向左合并：第1行剩两个单元格
		ms.mergeCell(1, 1, 3, 1, 4);
		// Row 1's 4 cells become 3, then 2, so column 2 now names the right-hand cell, checked
		// with span 2.
		ms.mergeCell(1, 1, 1, 1, 2);
		ms.putTxtToCell(1, 1, 2, "右");
		// 纵向合并不改变列序号
		ms.mergeCell(1, 2, 1, 3, 1);
		// Row 3 keeps 4 cells after the vertical merge, so column 4 stays index 3.
		ms.putTxtToCell(1, 3, 4, "末");
		File file = File.createTempFile("merge", ".doc");
		ms.save(file.getPath());
		ms.close();

		XWPFDocument doc = new XWPFDocument(new FileInputStream(file));
		XWPFTableRow first = doc.getTables().get(0).getRow(0);
		assertEquals(2, first.getTableCells().size());
		assertEquals("右", first.getCell(1).getText());
		assertEquals(2, first.getCell(1).getCTTc().getTcPr().getGridSpan().getVal().intValue());
		XWPFTableRow last = doc.getTables().get(0).getRow(2);
		assertEquals(4, last.getTableCells().size());
		assertEquals("末", last.getCell(3).getText());
		assertEquals(STMerge.CONTINUE, last.getCell(0).getCTTc().getTcPr().getVMerge().getVal());
		assertEquals("标题", doc.getParagraphArray(0).getText());
		assertEquals("", doc.getParagraphArray(1).getText());
		file.delete();
	}
}
