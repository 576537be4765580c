/*
 * Holds one SMS reply as a mutable bean; id is an Integer, so an unset id reads null rather than
 * 0.
 */
package tvs.reply.bean;

/**
 * 短信回复
 */
public class ReplyListBean {
	private Integer id;
	private String replyPhone;  //回复号码
	private String replyContent;  //回复内容
	/**
	 * The time is kept as text, so sorting these strings orders them by time only when every value
	 * uses the same zero-padded format.
	 */
	private String replyTime;  //回复时间
	private String name;  //联系人姓名
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public String getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
