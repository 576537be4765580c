/*
 * Stand-in for SMSLib's serial GSM modem gateway (a device on a serial port, which this machine
 * has not got). The modem's SIM store is a folder of text files, inbox.txt and outbox.txt: the
 * folder is named by the system property smslib.modem.dir (default target/modem).
 */
package org.smslib.modem;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.smslib.ICallNotification;
import org.smslib.IInboundMessageNotification;

public class SerialModemGateway {

	private final String id;
	private boolean inbound;
	private boolean outbound;
	private String simPin;
	private IInboundMessageNotification inboundNotification;
	private ICallNotification callNotification;

	public SerialModemGateway(String id, String comPort, int baudRate, String manufacturer, String model) {
		this.id = id;
	}

	public void setInbound(boolean inbound) {
		this.inbound = inbound;
	}

	public void setOutbound(boolean outbound) {
		this.outbound = outbound;
	}

	public void setSimPin(String simPin) {
		this.simPin = simPin;
	}

	public void setInboundNotification(IInboundMessageNotification inboundNotification) {
		this.inboundNotification = inboundNotification;
	}

	public void setCallNotification(ICallNotification callNotification) {
		this.callNotification = callNotification;
	}

	public boolean isInbound() {
		return inbound;
	}

	public boolean isOutbound() {
		return outbound;
	}

	/** The folder that holds this modem's inbox and outbox. */
	public Path getStore() {
		return Paths.get(System.getProperty("smslib.modem.dir", "target/modem"));
	}
}
