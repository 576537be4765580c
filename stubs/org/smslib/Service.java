/*
 * Stand-in for SMSLib (org.smslib), which Maven Central does not serve: only the members that
 * tvs.send.dao.impl.MessageDaoImpl calls. The GSM modem is replaced by text files, see
 * org.smslib.modem.SerialModemGateway.
 */
package org.smslib;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.smslib.modem.SerialModemGateway;

/**
 * The SMS service over one modem gateway: reads the modem's inbox file (one message a line:
 * originator, time yyyy-MM-dd HH:mm:ss and text, separated by tabs), deletes from it, and
 * appends sent messages (recipient, tab, text) to its outbox file while the service is started.
 */
public class Service {

	private SerialModemGateway gateway;
	private boolean started;

	public void addGateway(SerialModemGateway gateway) throws GatewayException {
		this.gateway = gateway;
	}

	public void startService() throws TimeoutException, GatewayException, SMSLibException, IOException,
			InterruptedException {
		if (gateway == null) {
			throw new GatewayException("No gateway added");
		}
		Files.createDirectories(gateway.getStore());
		started = true;
	}

	public void stopService() throws TimeoutException, GatewayException, SMSLibException, IOException,
			InterruptedException {
		started = false;
	}

	public void readMessages(Collection<InboundMessage> msgList, InboundMessage.MessageClasses msgClass)
			throws TimeoutException, GatewayException, IOException, InterruptedException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (String line : lines(inbox())) {
			String[] parts = line.split("\t", 3);
			if (parts.length < 3) {
				continue;
			}
			try {
				msgList.add(new InboundMessage(parts[0], df.parse(parts[1]), parts[2], line));
			} catch (ParseException e) {
				throw new GatewayException("Bad message time: " + line);
			}
		}
	}

	public boolean deleteMessage(InboundMessage msg) throws TimeoutException, GatewayException, IOException,
			InterruptedException {
		List<String> lines = lines(inbox());
		boolean removed = lines.remove(msg.line);
		Files.write(inbox(), lines, StandardCharsets.UTF_8);
		return removed;
	}

	public boolean sendMessage(OutboundMessage msg) throws TimeoutException, GatewayException, IOException,
			InterruptedException {
		if (!started || !gateway.isOutbound()) {
			return false;
		}
		String line = msg.recipient + "\t" + msg.getText() + "\n";
		Files.write(gateway.getStore().resolve("outbox.txt"), line.getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return true;
	}

	private Path inbox() throws GatewayException {
		if (!started || !gateway.isInbound()) {
			throw new GatewayException("Service not started");
		}
		return gateway.getStore().resolve("inbox.txt");
	}

	private static List<String> lines(Path file) throws IOException {
		return Files.exists(file) ? new ArrayList<String>(Files.readAllLines(file, StandardCharsets.UTF_8))
				: new ArrayList<String>();
	}
}
