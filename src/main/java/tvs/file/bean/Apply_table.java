/*
 * Holds the fields of one seal use or lending approval form as a mutable bean with plain
 * accessors; it has no id field.
 */
package tvs.file.bean;

import java.util.Date;

/**
 * 印章使用/借出审批单
 */
public class Apply_table {
	private int total;  //用印份数
	/**
	 * A Date, which DateUtils.dateToStr can turn into yyyy-MM-dd; the getter returns the stored
	 * object itself, so changing that object changes this bean, while end_time below is plain text
	 * and is never parsed.
	 */
	private Date use_time;  //使用时间
	private String end_time;  //借出截止时间
	private String dept;  //部门
	private String reason;  //事由
	private String content;  //内容
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public Date getUse_time() {
		return use_time;
	}
	public void setUse_time(Date useTime) {
		use_time = useTime;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String endTime) {
		end_time = endTime;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
