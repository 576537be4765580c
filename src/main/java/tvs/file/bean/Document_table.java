/*
 * Holds the fields of one document-issue approval form as a mutable bean; only addedDate is typed,
 * and every other field is text stored unchanged.
 */
package tvs.file.bean;

import java.util.Date;

/**
 * 制发文件审批单
 */
public class Document_table {
	private String types;  //文种
	private String author;  //拟稿人
	/**
	 * The getter hands back the stored Date object itself, so a caller that changes it changes
	 * this bean too.
	 */
	private Date addedDate;  //拟稿日期
	private String file_level;  //密级
	private String file_name;  //标题
	/**
	 * Kept as raw HTML that nothing here escapes or strips, so any code that writes it into a page
	 * or document decides how to treat the markup.
	 */
	private String file_content;  //主要内容（HTML）
	private String number;  //文号
	private String catName;  //文件类别
	
	public String getTypes() {
		return types;
	}
	public void setTypes(String types) {
		this.types = types;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public Date getAddedDate() {
		return addedDate;
	}
	public void setAddedDate(Date addedDate) {
		this.addedDate = addedDate;
	}
	public String getFile_level() {
		return file_level;
	}
	public void setFile_level(String fileLevel) {
		file_level = fileLevel;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String fileName) {
		file_name = fileName;
	}
	public String getFile_content() {
		return file_content;
	}
	public void setFile_content(String fileContent) {
		file_content = fileContent;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getCatName() {
		return catName;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
}
