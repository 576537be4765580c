/*
 * Stand-in for SMSLib (org.smslib), which Maven Central does not serve: only the members that
 * tvs.send.dao.impl.MessageDaoImpl calls. The GSM modem is replaced by text files, see
 * org.smslib.modem.SerialModemGateway.
 */
package org.smslib;

public interface IInboundMessageNotification {
	void process(String gatewayId, Message.MessageTypes msgType, InboundMessage msg);
}
