/*
 * Sends SMS through a serial GSM modem using SMSLib and stores incoming replies in the smsreply
 * table through a JdbcTemplate. A static initializer builds one shared Service with one
 * SerialModemGateway and starts it when the class loads, so every instance and the static Close
 * work on that same modem. sendSMS sends the content to each semicolon-separated number, merges
 * the per-number results into the isSent column of the smsinfo row, and may send a balance query
 * to 10010. doIt registers handlers, then reads every message on the modem. The loop in doIt and
 * readSms apply the same filter and delete a message once it has been stored or rejected.
 */
package tvs.send.dao.impl;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.smslib.GatewayException;
import org.smslib.ICallNotification;
import org.smslib.IInboundMessageNotification;
import org.smslib.IOutboundMessageNotification;
import org.smslib.InboundMessage;
import org.smslib.Message;
import org.smslib.OutboundMessage;
import org.smslib.SMSLibException;
import org.smslib.TimeoutException;
import org.smslib.modem.SerialModemGateway;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import tvs.base.bean.ResultInfo;
import tvs.send.bean.MessageList;
import tvs.send.dao.MessageDao;
import tvs.tools.DAORowMapper;

@Service
public class MessageDaoImpl implements MessageDao {

	public MessageDaoImpl() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"applicationContext-datasource.xml");
		jdbcTemplate = (JdbcTemplate) context.getBean("jdbcTemplate");
		context.close();
	}

	static org.smslib.Service srv = null; // my SMS service
	static SerialModemGateway gateway;
	private static IOutboundMessageNotification outboundNotification;

	static {
		 // Runs once, at class load; the gateway must be configured and added before startService.
		 // Exceptions are only printed, so class loading still completes if the modem fails to
		 // start.
		 srv = new org.smslib.Service();
		 gateway = new SerialModemGateway("modem.com4", "COM4", 9600, "GSM MODEM", "6310i");
		 gateway.setInbound(true);
		 gateway.setOutbound(true);
		 gateway.setSimPin("0000"); 
		try {
			srv.addGateway(gateway);
			System.out.println("SendMessage-->短信发送功能初始化成功，准备开启服务");
			srv.startService();
			System.out.println("SendMessage-->服务启动成功");

		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (GatewayException e) {
			e.printStackTrace();
		} catch (SMSLibException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Autowired
	private JdbcTemplate jdbcTemplate = null;
	Log logger = LogFactory.getLog(MessageDaoImpl.class);

	@Override
	public ResultInfo doIt() {
		 // The result stays unsuccessful unless the whole read loop finishes without an exception.
		 ResultInfo info = new ResultInfo(false);
		String res_str = "";
		try {
			InboundNotification inboundNotification = new InboundNotification();
			CallNotification callNotification = new CallNotification();
			// These handlers stay registered after the call, so messages that arrive later reach
			// readSms through InboundNotification.
			gateway.setInboundNotification(inboundNotification);
			gateway.setCallNotification(callNotification);
			System.out.println();
			System.out.println("Ready to read!");
			List<InboundMessage> msgList = new ArrayList<InboundMessage>();
			srv.readMessages(msgList, InboundMessage.MessageClasses.ALL);
			for (InboundMessage msg : msgList) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				System.out.println(msg.getOriginator().length());
				// Only 11-character originators or exactly 10010 are considered; for example a
				// 14-character "+86..." originator is deleted without being stored.
				if (msg.getOriginator().length() == 11
						|| msg.getOriginator().equals("10010")) {
					String date_str = df.format(msg.getDate());
					String sql_insert = "insert into smsreply (replyPhone,replyContent,replyTime) values (?,?,?)";
					int msg_ins = 0;
					// from 10010 only the balance replies are kept
					if (msg.getOriginator().equals("10010")) {
						if (msg.getText().indexOf("您的帐户可用余额为") != -1) {
							msg_ins = jdbcTemplate.update(sql_insert,
									msg.getOriginator(), msg.getText(), date_str);
						} else {
							srv.deleteMessage(msg);
						}
					} else {
						msg_ins = jdbcTemplate.update(sql_insert,
								msg.getOriginator(), msg.getText(), date_str);
					}
					// A message is deleted only when the insert reports a row, so a message whose
					// insert fails stays on the modem and is read again by the next doIt.
					if (msg_ins > 0) {
						srv.deleteMessage(msg);
					}
				} else {
					srv.deleteMessage(msg);
				}
			}
			res_str += "更新成功！";
			info.setSuccess(true);
		} catch (Exception e) {
			e.printStackTrace();
			res_str += "更新失败！";
		}
		info.setMessage(res_str);
		return info;
	}

	 @Override
	public ResultInfo sendSMS(
			String isSentstr, String mobilePhones, String content,int id) {
		 ResultInfo info = new ResultInfo(false);
		System.out.println("init success!");
		String res_str = "";
		int success_count = 0;
		Boolean flag = true;
		try {
			// String.split drops trailing empty strings, so "a;b;" gives two numbers; only an
			// empty input leaves an empty last element, giving length 0 and no sends.
			String[] phones = mobilePhones.split(";");
			// per number: "0;" sent, "1;" not sent
			String[] isSent = new String[phones.length];
			String[] isSentArr = isSentstr.split("1;");
			int length = 0;// 记录待发送总手机号个数
			if (phones[phones.length - 1].equals("")) {
				length = phones.length - 1;
			} else {
				length = phones.length;
			}
			// get(0) throws when no row has this id, which the outer catch reports as a failed
			// send.
			String sql = "select smsPhone,isSent from smsinfo WHERE id="+id;
			List<MessageList> list1 = jdbcTemplate.query(sql, new DAORowMapper(
					MessageList.class));
			String[] smsPhoneArr = list1.get(0).getSmsPhone().split(";");
			int phoneLength = 0;
			if (smsPhoneArr[smsPhoneArr.length - 1].equals("")) {
				phoneLength = smsPhoneArr.length - 1;
			} else {
				phoneLength =smsPhoneArr.length;
			}
			String isSentStr1 = "";
			String[] smsIsSent = null;
			// A stored flag of exactly "1" is expanded to one "1" per stored phone, for example
			// three phones give ["1","1","1"]; otherwise the stored string is split per phone.
			if(list1.get(0).getIsSent().equals("1")){
				for(int i=0;i<phoneLength;i++){
					isSentStr1+="1;";
				}
				smsIsSent = isSentStr1.split(";");
			}else{
				smsIsSent = list1.get(0).getIsSent().split(";");
			}
			
			if (isSentArr.length > 0) {
				
			}
			for (int i = 0; i < length; i++) {

				// Uses the same validity test as the reply filter; an invalid number is marked
				// "1;" without sending anything.
				if (phones[i].length() == 11 || phones[i].equals("10010")) {
					// 电话号码正确
					OutboundMessage msg = new OutboundMessage(phones[i],
							content);

					msg.setEncoding(Message.MessageEncodings.ENCUCS2);
					// The boolean result decides the flag, so a send that returns false counts as
					// failed without throwing.
					flag = srv.sendMessage(msg);
				
					if (flag) {
						success_count++;
						isSent[i]="0;";
					} else {
						isSent[i]="1;";
					}
				} else {
					isSent[i]="1;";
				}
			}
			// Each stored phone that was in this send gets its own new flag; all others keep their
			// stored flag. For stored "a;b;c" with flags 1,1,1, phones "b;c;" and successful
			// sends, the result is "1;0;0;".
			String smsIsSentStr="";
			for(int i=0;i<phoneLength;i++){
				// Only the first length entries are searched, and for a duplicate number the first
				// match's flag is used.
				int sentAt = Arrays.asList(phones).subList(0, length).indexOf(smsPhoneArr[i]);
				if(sentAt >= 0){
					smsIsSentStr+=isSent[sentAt];
				}else{
					// The split removed the separators, so ";" is appended again to keep the
					// stored format.
					smsIsSentStr+=smsIsSent[i]+";";
				}
			}
			// For example five numbers with three sends succeeding report 3 sent and 2 failed.
			res_str = success_count + " 条信息发送成功；" + (length - success_count)
					+ " 条信息发送失败！";		
			String sql_update = "update smsinfo set isSent=? where id=?";
			// The merged flags are written even when some sends failed, so the row always reflects
			// this call's results.
			jdbcTemplate.update(sql_update, smsIsSentStr, id);
		
			info.setMessage(res_str+"发送状态已更新到数据库！");
			info.setSuccess(true);
			// after the last number, ask 10010 for the balance unless already done today
			if(phones[0].equals(smsPhoneArr[phoneLength-1])){
				// Fetches only the newest stored balance reply.
				String query_sql = "select replyTime from smsreply WHERE replyPhone='10010' and replyContent like '%您的帐户可用余额为%' order by replyTime desc limit 0,1";
				List<MessageList> reply_list = jdbcTemplate.query(query_sql, new DAORowMapper(
						MessageList.class));
				if(reply_list.size()>0){
					Calendar now = Calendar.getInstance();
					// Calendar.MONTH counts from zero, hence the +1; month 3, day 5 become
					// "-03-05", matching the yyyy-MM-dd form stored by the readers.
					String nowtime = now.get(Calendar.YEAR)
							+ "-"
							+ ((now.get(Calendar.MONTH) + 1) < 10 ? "0"
									: "")
							+ (now.get(Calendar.MONTH) + 1) + "-"
							+ (now.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "")
							+ now.get(Calendar.DAY_OF_MONTH);
					// The first ten characters of the reply time are compared with today's date,
					// so at most one query is sent per day while replies are stored.
					String dat = reply_list.get(0).getReplyTime().toString().substring(0,10);
					if(!dat.equals(nowtime)){
						 OutboundMessage msg = new OutboundMessage("10010","102");
	
						 msg.setEncoding(Message.MessageEncodings.ENCUCS2);
						 srv.sendMessage(msg);
					}
				}else{
					 // With no stored balance reply the query is always sent.
					 OutboundMessage msg = new OutboundMessage("10010","102");
					 msg.setEncoding(Message.MessageEncodings.ENCUCS2);
					 srv.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// res_str already holds the counts if the failure happened after they were built;
			// otherwise the message starts empty.
			info.setSuccess(false);
			info.setMessage(res_str+"出现异常，发送失败！重新发送，若多次失败，请检查短信猫连接情况！");
			e.printStackTrace();

		}
		return info;
	}

	/**
	 * Applies the same filter as the loop in doIt to one notified message; any exception is
	 * printed and the message is left on the modem.
	 */
	public void readSms(InboundMessage msg) {
		try {
			System.out.println("Ready to read!");
			if (msg.getOriginator().length() == 11
					|| msg.getOriginator().equals("10010")) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date_str = df.format(msg.getDate());
				String sql_insert = "insert into smsreply (replyPhone,replyContent,replyTime) values (?,?,?)";
				int msg_ins = 0;
				if (msg.getOriginator().equals("10010")) {
					if (msg.getText().indexOf("您的帐户可用余额为") != -1) {
						msg_ins = jdbcTemplate.update(sql_insert,
								msg.getOriginator(), msg.getText(), date_str);
					} else {
						srv.deleteMessage(msg);
					}
				} else {
					msg_ins = jdbcTemplate.update(sql_insert,
							msg.getOriginator(), msg.getText(), date_str);
				}
				if (msg_ins > 0) {
					srv.deleteMessage(msg);
				}
			} else {
				srv.deleteMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Status reports and inbound messages both go to readSms, and other types are ignored; as an
	 * inner class it needs an instance, which doIt creates.
	 */
	public class InboundNotification implements IInboundMessageNotification {
		public void process(String gatewayId, Message.MessageTypes msgType,
				InboundMessage msg) {
			if (msgType == Message.MessageTypes.INBOUND)
				readSms(msg);
			else if (msgType == Message.MessageTypes.STATUSREPORT)
				readSms(msg);
		}
	}

	/**
	 * Only prints the gateway id and the message.
	 */
	public class OutboundNotification implements IOutboundMessageNotification {
		public void process(String gatewayId, OutboundMessage msg) {
			System.out.println("Outbound handler called from Gateway: "
					+ gatewayId);
			System.out.println(msg);
		}
	}

	/**
	 * Only logs the caller; doIt registers it on the gateway.
	 */
	public class CallNotification implements ICallNotification {
		public void process(String gatewayId, String callerId) {
			System.out.println(">>> New call detected from Gateway: "
					+ gatewayId + " : " + callerId);
		}
	}

	/**
	 * Stops the service shared by all instances; the static initializer never runs again, so
	 * nothing in this class restarts it.
	 */
	public static void Close() {
		System.out.println("关闭服务");
		try {
		
			srv.stopService();
			System.out.println("SendMessage-->关闭短信接口成功！");
		} catch (GatewayException e) {
			e.printStackTrace();
			System.out.println("SendMessage-->关闭端口出错！");
		} catch (SMSLibException e) {
			e.printStackTrace();
			System.out.println("SendMessage-->关闭SMSLib错误！");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
