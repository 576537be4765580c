/*
 * Wraps one POI workbook per instance. OpenExcel must run first, since it loads the file and
 * records the path and the read-only flag that CloseExcel later uses. Every change stays in memory
 * until SaveAs or CloseExcel(true) writes it out.
 */
package tvs.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellReference;

/**
 * Excel读写（Apache POI，.xls与.xlsx均可），按单元格地址（如"B2"）取值、赋值
 */
public class MSExcelManager {

	/** 列字母，下标0为A */
	public static String[] ABC = new String[26];
	static {
		// Sets ABC[i] to the letter i places after 'A', so ABC[0] is "A" and ABC[25] is "Z".
		for (int i = 0; i < ABC.length; i++) {
			ABC[i] = String.valueOf((char) ('A' + i));
		}
	}

	private Workbook workbook;
	private String path;
	private boolean readOnly;

	/**
	 * 打开工作簿；visible 没有意义（无界面）
	 */
	public void OpenExcel(String filePath, boolean visible, boolean readOnly) {
		this.path = filePath;
		this.readOnly = readOnly;
		try (InputStream in = new FileInputStream(filePath)) {
			workbook = WorkbookFactory.create(in);
		} catch (IOException e) {
			throw new IllegalStateException("无法打开Excel文件：" + filePath, e);
		}
	}

	/** 第一个工作表 */
	public Sheet getCurrentSheet() {
		return workbook.getSheetAt(0);
	}

	/** 已用区域的行数（含表头） */
	public int getRowCount() {
		// getLastRowNum is zero-based, so a sheet whose last used row is Excel row 10 (index 9)
		// gives 10; empty rows in between are counted too.
		return getCurrentSheet().getLastRowNum() + 1;
	}

	/** 已用区域的列数 */
	public int getColumnCount() {
		int count = 0;
		for (Row row : getCurrentSheet()) {
			// getLastCellNum is one past the last cell index, so a row ending at column C gives 3;
			// a row with no cells gives -1, which the max starting from 0 ignores.
			count = Math.max(count, row.getLastCellNum());
		}
		return count;
	}

	/**
	 * 单元格的值：数字为Double，文本为String，空单元格为""
	 */
	public Object getValue(String position, Sheet sheet) {
		CellReference ref = new CellReference(position);
		Row row = sheet.getRow(ref.getRow());
		Cell cell = row == null ? null : row.getCell(ref.getCol());
		if (cell == null) {
			return "";
		}
		// A formula cell is read through its cached result, so the value is whatever was last
		// calculated and saved; error and blank cells fall through to "".
		CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
		switch (type) {
		case NUMERIC:
			return cell.getNumericCellValue();
		case BOOLEAN:
			return cell.getBooleanCellValue();
		case STRING:
			return cell.getStringCellValue();
		default:
			return "";
		}
	}

	/**
	 * 给单元格赋值；数字写为数字，其余写为文本，开头的单引号只表示"按文本保存"，不写入
	 */
	public void setValue(Sheet sheet, String position, String type, Object value) {
		CellReference ref = new CellReference(position);
		Row row = sheet.getRow(ref.getRow());
		if (row == null) {
			row = sheet.createRow(ref.getRow());
		}
		Cell cell = row.getCell(ref.getCol());
		if (cell == null) {
			cell = row.createCell(ref.getCol());
		}
		if (value instanceof Number) {
			// Numbers are stored as doubles, so an Integer 5 becomes 5.0 in the cell, while the
			// text "'0012" is stored as "0012".
			cell.setCellValue(((Number) value).doubleValue());
		} else {
			String text = value == null ? "" : value.toString();
			cell.setCellValue(text.startsWith("'") ? text.substring(1) : text);
		}
	}

	/** 另存为，目录不存在时创建 */
	public void SaveAs(String filePath) {
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		} catch (IOException e) {
			throw new IllegalStateException("无法保存Excel文件：" + filePath, e);
		}
	}

	/** 关闭工作簿，save 为真且不是只读打开时存回原文件 */
	public void CloseExcel(boolean save) {
		// A workbook opened read-only is never written back, even when save is true, and the
		// workbook is closed either way.
		if (save && !readOnly) {
			SaveAs(path);
		}
		try {
			workbook.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** quit 没有意义（没有Excel进程） */
	public void CloseExcel(boolean save, boolean quit) {
		CloseExcel(save);
	}
}
