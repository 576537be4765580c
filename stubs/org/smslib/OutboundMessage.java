/*
 * Stand-in for SMSLib (org.smslib), which Maven Central does not serve: only the members that
 * tvs.send.dao.impl.MessageDaoImpl calls. The GSM modem is replaced by text files, see
 * org.smslib.modem.SerialModemGateway.
 */
package org.smslib;

import java.util.Date;

public class OutboundMessage extends Message {

	final String recipient;

	public OutboundMessage(String recipient, String text) {
		super(text, new Date());
		this.recipient = recipient;
	}
}
