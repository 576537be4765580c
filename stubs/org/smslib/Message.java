/*
 * Stand-in for SMSLib (org.smslib), which Maven Central does not serve: only the members that
 * tvs.send.dao.impl.MessageDaoImpl calls. The GSM modem is replaced by text files, see
 * org.smslib.modem.SerialModemGateway.
 */
package org.smslib;

import java.util.Date;

public abstract class Message {

	public enum MessageEncodings {
		ENCUCS2
	}

	public enum MessageTypes {
		INBOUND, STATUSREPORT
	}

	private final String text;
	private final Date date;
	private MessageEncodings encoding;

	protected Message(String text, Date date) {
		this.text = text;
		this.date = date;
	}

	public String getText() {
		return text;
	}

	public Date getDate() {
		return date;
	}

	public void setEncoding(MessageEncodings encoding) {
		this.encoding = encoding;
	}
}
