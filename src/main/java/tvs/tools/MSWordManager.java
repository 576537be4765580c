/*
 * Edits a Word .docx in memory through POI, following Word's selection model. openDocument or
 * createNewDocument must run first, because they set the document and put the cursor at its start.
 * setSelectFont, createTable and replaceText all go through find, which advances the cursor,
 * splits runs so the match is made of whole runs, and records the matched paragraph as the
 * selection that setParagraphsProperties formats. mergeCell and the cell methods look tables up by
 * index and, like createTable, set currentTable, which setRowHeight uses.
 */
package tvs.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.poifs.crypt.HashAlgorithm;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.LineSpacingRule;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableCell.XWPFVertAlign;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGrid;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;

/**
 * Word文档操作（Apache POI，Office Open XML格式）。
 * 与Word一样有一个光标：查找从光标处向后进行（正文及表格单元格），找到后光标移到找到的文字之后；
 * 表格按文档中的顺序从1编号，行、列从1编号；横向合并后该行后面的单元格序号减小，纵向合并不改变列序号。
 */
public class MSWordManager {

	/**
	 * Split evenly among columns by integer division, e.g. 4 columns get 2200 each and 3 columns
	 * get 2933, or 8799 in all.
	 */
	private static final int TABLE_WIDTH = 8800; // 表格宽度（缇）

	private XWPFDocument document;
	private XWPFParagraph cursorParagraph; // 光标所在段落
	/**
	 * An index into text(cursorParagraph), the paragraph's run texts joined together; find starts
	 * searching here and then sets it just past a match.
	 */
	private int cursorOffset; // 光标在段落文字中的位置
	/**
	 * Starts empty, so calling setParagraphsProperties before any find or cell selection changes
	 * nothing.
	 */
	private List<XWPFParagraph> selection = Collections.emptyList(); // 最后选中的段落
	/**
	 * Null until putTxtToCell or setTableCellSelected runs, so setCellVerticalAlign must come
	 * after one of them.
	 */
	private XWPFTableCell selectedCell; // 最后写入或选中的单元格
	/**
	 * Null until createTable or a table lookup sets it, so setRowHeight needs one of those first.
	 */
	private XWPFTable currentTable; // 最后操作的表格

	/**
	 * visible 没有意义（无界面）
	 */
	public MSWordManager(boolean visible) {
	}

	/** 无COM组件，无需初始化 */
	public void initCom() {
	}

	/** 无COM组件，无需释放 */
	public void releaseCom() {
	}

	public void createNewDocument() {
		document = new XWPFDocument();
		// Gives the new document one paragraph, so moveStart has somewhere to put the cursor.
		document.createParagraph();
		moveStart();
	}

	public void openDocument(String path) throws IOException {
		try (InputStream in = new FileInputStream(path)) {
			document = new XWPFDocument(in);
		}
		moveStart();
	}

	/** 光标移到文档开头 */
	public void moveStart() {
		List<XWPFParagraph> all = paragraphs();
		// A document with no paragraphs leaves the cursor null; find then starts from the first
		// paragraph.
		cursorParagraph = all.isEmpty() ? null : all.get(0);
		cursorOffset = 0;
	}

	/** 光标移到文档末尾 */
	public void moveEnd() {
		cursorParagraph = lastParagraph();
		cursorOffset = text(cursorParagraph).length();
	}

	/**
	 * 在文档末尾插入文字，"\n"开始新段落
	 */
	public void insertText(String text) {
		// The -1 limit keeps trailing empty pieces, so "a\n" adds "a" to the last paragraph and
		// then a new empty paragraph; the cursor does not move.
		String[] lines = text.split("\n", -1);
		XWPFParagraph p = lastParagraph();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				p = document.createParagraph();
			}
			if (lines[i].length() > 0) {
				newRun(p, p.getRuns().size(), null, lines[i]);
			}
		}
	}

	/** 在文档末尾插入分页符 */
	public void insertPageBreak() {
		lastParagraph().createRun().addBreak(BreakType.PAGE);
	}

	/**
	 * 从光标处查找文字，设置其字体
	 */
	public void setSelectFont(String text, boolean bold, boolean italic, boolean underline, String size,
			String fontName) {
		for (XWPFRun run : find(text)) {
			run.setBold(bold);
			run.setItalic(italic);
			run.setUnderline(underline ? UnderlinePatterns.SINGLE : UnderlinePatterns.NONE);
			// Only whole numbers parse, so "10.5" throws NumberFormatException; only the first
			// match after the cursor is changed.
			run.setFontSize(Integer.parseInt(size));
			run.setFontFamily(fontName);
		}
	}

	/**
	 * 设置最后选中内容的段落格式：对齐方式（0左、1居中、2右、3两端）、行距（0单倍、1一倍半、2双倍）、段前段后行数、首行缩进字数
	 */
	public void setParagraphsProperties(int alignment, int lineSpacingRule, int linesBefore, int linesAfter,
			int firstLineIndentChars) {
		ParagraphAlignment[] alignments = { ParagraphAlignment.LEFT, ParagraphAlignment.CENTER,
				ParagraphAlignment.RIGHT, ParagraphAlignment.BOTH };
		for (XWPFParagraph p : selection) {
			p.setAlignment(alignments[alignment]);
			// The rule number gives the multiplier 1.0, 1.5 or 2.0; alignment must be 0 to 3, and
			// the spacing and indent values are in hundredths, so linesBefore 1 becomes 100.
			p.setSpacingBetween(1 + lineSpacingRule * 0.5, LineSpacingRule.AUTO);
			p.setSpacingBeforeLines(linesBefore * 100);
			p.setSpacingAfterLines(linesAfter * 100);
			CTPPr ppr = p.getCTP().isSetPPr() ? p.getCTP().getPPr() : p.getCTP().addNewPPr();
			(ppr.isSetInd() ? ppr.getInd() : ppr.addNewInd()).setFirstLineChars(BigInteger.valueOf(firstLineIndentChars * 100));
		}
	}

	/**
	 * 从光标处查找 marker，在它的位置建表（cols 列，rows 行），marker 删除
	 */
	public void createTable(String marker, int cols, int rows) {
		// This moves the cursor past the marker; if the marker is missing, nothing changes and no
		// table is made.
		List<XWPFRun> runs = find(marker);
		if (runs.isEmpty()) {
			return;
		}
		XWPFParagraph p = cursorParagraph;
		removeRuns(p, runs);
		XWPFTable table;
		// The table goes in just before the marker's paragraph, which stays after the table and
		// keeps any text that was around the marker.
		try (XmlCursor before = p.getCTP().newCursor()) {
			table = document.insertNewTbl(before);
		}
		CTTblGrid grid = table.getCTTbl().addNewTblGrid();
		for (int c = 0; c < cols; c++) {
			// cols must be at least 1, because 0 would divide by zero here.
			grid.addNewGridCol().setW(BigInteger.valueOf(TABLE_WIDTH / cols));
		}
		XWPFTableRow first = table.getRow(0);
		// Row 0 already exists with its first cell, so cols - 1 cells are added; this must happen
		// before createRow, which sizes each new row from the first row.
		for (int c = 1; c < cols; c++) {
			first.addNewTableCell();
		}
		for (int r = 1; r < rows; r++) {
			table.createRow();
		}
		for (XWPFTableRow row : table.getRows()) {
			for (XWPFTableCell cell : row.getTableCells()) {
				tcPr(cell).addNewTcW().setW(BigInteger.valueOf(TABLE_WIDTH / cols));
			}
		}
		currentTable = table;
		// The cursor goes to the start of the paragraph after the table, so later finds skip the
		// new table's cells, which come earlier in document order.
		cursorParagraph = p;
		cursorOffset = 0;
	}

	/**
	 * 合并单元格：同一行时合并 c1 到 c2 列为一个单元格，同一列时纵向合并 r1 到 r2 行
	 */
	public void mergeCell(int tableIndex, int r1, int c1, int r2, int c2) {
		XWPFTable table = table(tableIndex);
		if (r1 == r2) {
			XWPFTableRow row = table.getRow(r1 - 1);
			CTTcPr first = tcPr(row.getCell(c1 - 1));
			int span = span(first);
			long width = width(first);
			// Cells are removed from the right so the indices still to remove don't shift; e.g.
			// merging columns 2 to 4 of 2200-wide cells removes indices 3 then 2, which leaves
			// cell 2 with span 3 and width 6600.
			for (int c = c2 - 1; c >= c1; c--) {
				CTTcPr merged = tcPr(row.getCell(c));
				span += span(merged);
				width += width(merged);
				row.removeCell(c);
			}
			(first.isSetGridSpan() ? first.getGridSpan() : first.addNewGridSpan()).setVal(BigInteger.valueOf(span));
			(first.isSetTcW() ? first.getTcW() : first.addNewTcW()).setW(BigInteger.valueOf(width));
		} else {
			for (int r = r1; r <= r2; r++) {
				// The first row gets RESTART and the rows below get CONTINUE, e.g. r1 2 and r2 4
				// start at row 2 and continue through rows 3 and 4 in column c1.
				CTTcPr pr = tcPr(table.getRow(r - 1).getCell(c1 - 1));
				(pr.isSetVMerge() ? pr.getVMerge() : pr.addNewVMerge()).setVal(r == r1 ? STMerge.RESTART : STMerge.CONTINUE);
			}
		}
	}

	/**
	 * 写入单元格（"\n"换行，"\t"制表符，null为空）并选中该单元格
	 */
	public void putTxtToCell(int tableIndex, int row, int col, String text) {
		setTableCellSelected(tableIndex, row, col);
		while (selectedCell.getParagraphs().size() > 1) {
			selectedCell.removeParagraph(1);
		}
		XWPFParagraph p = selectedCell.getParagraphs().get(0);
		// The first existing run is the format source; the new run is inserted at index 0 before
		// the old runs are removed, so the format is copied while that run still exists.
		XWPFRun style = p.getRuns().isEmpty() ? null : p.getRuns().get(0);
		newRun(p, 0, style, text == null ? "" : text);
		while (p.getRuns().size() > 1) {
			p.removeRun(1);
		}
	}

	public void setTableCellSelected(int tableIndex, int row, int col) {
		selectedCell = table(tableIndex).getRow(row - 1).getCell(col - 1);
		selection = selectedCell.getParagraphs();
	}

	/**
	 * 选中单元格的垂直对齐：0顶端、1居中、3底端
	 */
	public void setCellVerticalAlign(int align) {
		selectedCell.setVerticalAlignment(align == 1 ? XWPFVertAlign.CENTER
				: align == 3 ? XWPFVertAlign.BOTTOM : XWPFVertAlign.TOP);
	}

	/**
	 * 当前表格第 row 行的行高（磅）
	 */
	public void setRowHeight(int height, int row) {
		// Points times 20 gives twips, e.g. 25 becomes 500.
		currentTable.getRow(row - 1).setHeight(height * 20);
	}

	/**
	 * 从光标处查找文字并替换（null 替换为空）
	 */
	public void replaceText(String find, String replacement) {
		List<XWPFRun> runs = find(find);
		if (runs.isEmpty()) {
			return;
		}
		String text = replacement == null ? "" : replacement;
		// The new run takes the first matched run's format and goes in front of it before the
		// matched runs are removed.
		newRun(cursorParagraph, cursorParagraph.getRuns().indexOf(runs.get(0)), runs.get(0), text);
		removeRuns(cursorParagraph, runs);
		// find left the cursor just past the old text, so shifting it by the length change puts it
		// just past the replacement: a "{name}" match at 4 leaves 10, and the replacement "ab"
		// gives 6, so repeated calls replace successive occurrences.
		cursorOffset += text.length() - find.length();
	}

	/**
	 * 用另一个文档（.doc 或 .docx，按内容识别）的文字替换 marker
	 */
	public void insertFromAnotherDoc(String path, String marker) throws IOException {
		try (POITextExtractor extractor = ExtractorFactory.createExtractor(new File(path))) {
			// Only the extracted plain text, trimmed, is inserted; it takes the marker's format,
			// and its newlines become line breaks inside the same paragraph.
			replaceText(marker, extractor.getText().trim());
		}
	}

	public void save(String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			document.write(out);
		}
	}

	/** 保存为 base + ".doc" */
	public void saveAsDoc(String base) throws IOException {
		// Writes the same content that save writes; only the name changes, e.g. "out/a" becomes
		// "out/a.doc".
		save(base + ".doc");
	}

	/** 只读保护，password 为解除保护的密码 */
	public void protectedWord(String password) {
		document.enforceReadonlyProtection(password, HashAlgorithm.sha512);
	}

	/** 原在Word中运行宏；POI没有宏的运行环境，这里什么也不做 */
	public void callWordMacro() {
	}

	/** 关闭文档，不保存 */
	public void closeDocument(int saveOption) {
		close();
	}

	/** 关闭文档，可重复调用 */
	public void close() {
		if (document != null) {
			try {
				document.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			} finally {
				// Cleared in finally, so even a failed close leaves document null and a second
				// call does nothing.
				document = null;
			}
		}
	}

	/**
	 * 从光标处查找文字，找到后选中它，光标移到其后；返回恰好包含该文字的若干 run，找不到时为空
	 */
	private List<XWPFRun> find(String text) {
		List<XWPFParagraph> all = paragraphs();
		// indexOf gives -1 when the cursor is null or its paragraph has left the document, and the
		// search then starts at the first paragraph.
		int from = Math.max(all.indexOf(cursorParagraph), 0);
		for (int i = from; i < all.size(); i++) {
			XWPFParagraph p = all.get(i);
			// The offset applies only in the cursor's own paragraph, and later paragraphs are
			// searched from 0; a match must lie inside one paragraph, and a miss leaves the cursor
			// and selection unchanged.
			int at = text(p).indexOf(text, i == from && p == cursorParagraph ? cursorOffset : 0);
			if (at >= 0) {
				cursorParagraph = p;
				cursorOffset = at + text.length();
				selection = Collections.singletonList(p);
				return isolate(p, at, at + text.length());
			}
		}
		return Collections.emptyList();
	}

	/**
	 * 拆分 run，使段落文字 [start, end) 恰好由若干整个 run 组成，返回这些 run
	 */
	private static List<XWPFRun> isolate(XWPFParagraph p, int start, int end) {
		List<XWPFRun> found = new ArrayList<XWPFRun>();
		int pos = 0;
		for (int i = 0; i < p.getRuns().size(); i++) {
			XWPFRun run = p.getRuns().get(i);
			String t = run.text();
			// pos is where this run starts in the paragraph text; from and to clip the match to
			// this run, and from >= to means the run lies outside the match.
			int from = Math.max(start - pos, 0);
			int to = Math.min(end - pos, t.length());
			pos += t.length();
			if (from >= to) {
				continue;
			}
			if (from == 0 && to == t.length()) {
				found.add(run);
				continue;
			}
			int k = i;
			// E.g. the runs "Hello {na" and "me} x", with a match at 6..12, split into "Hello ",
			// "{na" and "me}", " x", and the result is "{na" and "me}".
			if (from > 0) {
				newRun(p, k++, run, t.substring(0, from));
			}
			found.add(newRun(p, k++, run, t.substring(from, to)));
			if (to < t.length()) {
				newRun(p, k++, run, t.substring(to));
			}
			// The original run now sits after its pieces and is removed, and i resumes after the
			// last piece, whose text pos already covers.
			p.removeRun(k);
			i = k - 1;
		}
		return found;
	}

	/**
	 * 在段落的 index 处插入 run，格式同 style，"\n"为换行、"\t"为制表符
	 */
	private static XWPFRun newRun(XWPFParagraph p, int index, XWPFRun style, String text) {
		XWPFRun run = p.insertNewRun(index);
		if (style != null && style.getCTR().isSetRPr()) {
			run.getCTR().setRPr(style.getCTR().getRPr());
		}
		// "a\tb\nc" splits into the lines "a\tb" and "c", and the first line splits into "a" and
		// "b"; a break goes between lines and a tab between parts, and empty pieces add no text.
		String[] lines = text.split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				run.addBreak();
			}
			String[] parts = lines[i].split("\t", -1);
			for (int j = 0; j < parts.length; j++) {
				if (j > 0) {
					run.addTab();
				}
				if (parts[j].length() > 0) {
					run.setText(parts[j], run.getCTR().sizeOfTArray());
				}
			}
		}
		return run;
	}

	private static void removeRuns(XWPFParagraph p, List<XWPFRun> runs) {
		for (XWPFRun run : runs) {
			// The index is looked up again for each run because each removal shifts the runs after
			// it; every run must belong to p.
			p.removeRun(p.getRuns().indexOf(run));
		}
	}

	private static String text(XWPFParagraph p) {
		StringBuilder sb = new StringBuilder();
		for (XWPFRun run : p.getRuns()) {
			sb.append(run.text());
		}
		return sb.toString();
	}

	/** 文档中所有段落（含表格单元格中的），按文档顺序 */
	private List<XWPFParagraph> paragraphs() {
		List<XWPFParagraph> all = new ArrayList<XWPFParagraph>();
		collect(document.getBodyElements(), all);
		return all;
	}

	private static void collect(List<IBodyElement> elements, List<XWPFParagraph> all) {
		for (IBodyElement element : elements) {
			if (element instanceof XWPFParagraph) {
				all.add((XWPFParagraph) element);
			} else if (element instanceof XWPFTable) {
				for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
					for (XWPFTableCell cell : row.getTableCells()) {
						collect(cell.getBodyElements(), all);
					}
				}
			}
		}
	}

	/** 文档最后一个段落；文档以表格结束时在其后添加一个段落 */
	private XWPFParagraph lastParagraph() {
		List<IBodyElement> elements = document.getBodyElements();
		IBodyElement last = elements.isEmpty() ? null : elements.get(elements.size() - 1);
		// An empty body, or one that ends in a table, gets a new paragraph appended, so insertText
		// and moveEnd can add to the document.
		return last instanceof XWPFParagraph ? (XWPFParagraph) last : document.createParagraph();
	}

	/** 第 index 个表格（从1开始，按文档顺序），并设为当前表格 */
	private XWPFTable table(int index) {
		int n = 0;
		for (IBodyElement element : document.getBodyElements()) {
			// Only top-level body tables are counted, and tables nested in cells are skipped; an
			// index past the last table throws.
			if (element instanceof XWPFTable && ++n == index) {
				currentTable = (XWPFTable) element;
				return currentTable;
			}
		}
		throw new IndexOutOfBoundsException("没有第 " + index + " 个表格");
	}

	private static CTTcPr tcPr(XWPFTableCell cell) {
		return cell.getCTTc().isSetTcPr() ? cell.getCTTc().getTcPr() : cell.getCTTc().addNewTcPr();
	}

	private static int span(CTTcPr pr) {
		return pr.isSetGridSpan() ? pr.getGridSpan().getVal().intValue() : 1;
	}

	private static long width(CTTcPr pr) {
		// A width that is missing or not a BigInteger counts as 0 in a merge's width sum.
		return pr.isSetTcW() && pr.getTcW().getW() instanceof BigInteger ? ((BigInteger) pr.getTcW().getW()).longValue() : 0;
	}
}
