/*
 * Stand-in for SMSLib (org.smslib), which Maven Central does not serve: only the members that
 * tvs.send.dao.impl.MessageDaoImpl calls. The GSM modem is replaced by text files, see
 * org.smslib.modem.SerialModemGateway.
 */
package org.smslib;

public class SMSLibException extends Exception {

	private static final long serialVersionUID = 1L;

	public SMSLibException(String message) {
		super(message);
	}
}
