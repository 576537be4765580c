/*
 * Stand-in for SMSLib (org.smslib), which Maven Central does not serve: only the members that
 * tvs.send.dao.impl.MessageDaoImpl calls. The GSM modem is replaced by text files, see
 * org.smslib.modem.SerialModemGateway.
 */
package org.smslib;

import java.util.Date;

public class InboundMessage extends Message {

	public enum MessageClasses {
		ALL
	}

	private final String originator;
	/** The inbox line this message was read from, so that deleteMessage can remove it. */
	final String line;

	InboundMessage(String originator, Date date, String text, String line) {
		super(text, date);
		this.originator = originator;
		this.line = line;
	}

	public String getOriginator() {
		return originator;
	}
}
