/*
 * Exposes two endpoints under /message that pass straight through to MessageDao and return its
 * ResultInfo, which @ResponseBody writes out as the reply body.
 */
package tvs.send.web;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import tvs.base.bean.ResultInfo;
import tvs.send.dao.MessageDao;

@Controller
@RequestMapping("/message")
public class MessageController {

	@Autowired
	protected MessageDao messageDao = null;

	/**
	 * 读取短信猫收到的短信，存入smsreply
	 */
	@RequestMapping("/readsms")
	@ResponseBody
	public ResultInfo readSms() {
		return messageDao.doIt();
	}

	/**
	 * 发送短信，并把每个号码的发送状态存入smsinfo
	 * @param isSentstr
	 * @param mobilePhones 以";"分隔的号码
	 * @param content
	 * @param id smsinfo的id
	 */
	@RequestMapping("/sendsms")
	@ResponseBody
	public ResultInfo sendSms(String isSentstr, String mobilePhones, String content, int id) {
		// Arguments bind from request parameters of the same names; id is a primitive int, so a
		// request without a numeric id fails before reaching the DAO.
		return messageDao.sendSMS(isSentstr, mobilePhones, content, id);
	}
}
