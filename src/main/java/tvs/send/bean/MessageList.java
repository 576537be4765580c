/*
 * Plain data holder with six fields: id, reply time, reply phone and content, an SMS phone, and a
 * sent flag kept as text. Each field has a getter and setter and no other logic, and all start
 * null.
 */
package tvs.send.bean;

import java.util.Date;

public class MessageList {

	private Integer id;
	private Date replyTime;
	private String replyPhone;
	private String replyContent;
	private String smsPhone;
	/**
	 * Held as a String, so it keeps whatever text the setter received; nothing here converts it to
	 * a boolean.
	 */
	private String isSent;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	public String getReplyPhone() {
		return replyPhone;
	}

	public void setReplyPhone(String replyPhone) {
		this.replyPhone = replyPhone;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setSmsPhone(String smsPhone) {
		this.smsPhone = smsPhone;
	}

	public String getSmsPhone() {
		return smsPhone;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}

	public String getIsSent() {
		return isSent;
	}

}
