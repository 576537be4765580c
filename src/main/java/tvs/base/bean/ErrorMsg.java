/*
 * Pairs an error code with its default message, which is looked up once from ExceptionConst in the
 * constructor; with no setters, neither value changes afterwards.
 */
package tvs.base.bean;

import tvs.base.constant.ExceptionConst;

/**
 * 错误信息：错误码及其默认提示
 */
public class ErrorMsg {
	private Integer code;
	private String msg;

	public ErrorMsg(Integer code) {
		this.code = code;
		this.msg = ExceptionConst.getExceptionMsgDefault(code);
	}

	public Integer getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
