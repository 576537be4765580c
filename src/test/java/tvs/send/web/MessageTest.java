/*
 * Tests reading and sending SMS through a file-based modem directory, where outbox.txt collects
 * sent lines as phone, tab, content and inbox.txt holds incoming lines as phone, time and content.
 * Before each test the outbox is deleted and smsinfo row 1 lists two numbers with isSent "1".
 * Replies are JSON with success and message. isSent keeps one flag per number of smsPhone,
 * separated by semicolons, with 0 meaning sent.
 */
package tvs.send.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import tvs.WebTestBase;

public class MessageTest extends WebTestBase {

	/**
	 * The directory comes from the smslib.modem.dir property, or target/modem by default.
	 */
	private final Path modem = Paths.get(System.getProperty("smslib.modem.dir", "target/modem"));

	@Before
	public void clearModemAndTables() throws Exception {
		clear("smsreply", "smsinfo");
		Files.createDirectories(modem);
		Files.deleteIfExists(modem.resolve("outbox.txt"));
		jdbc.update("INSERT INTO smsinfo (id,smsPhone,isSent) VALUES (1,'13800000001;13800000002;','1')");
	}

	private JsonNode call(String path) throws Exception {
		return new ObjectMapper().readTree(mvc.perform(get(path)).andReturn().getResponse().getContentAsByteArray());
	}

	private JsonNode send(String phones) throws Exception {
		// Sends 你好 for smsinfo row 1, with isSentstr 1; as the flags passed in.
		return call("/message/sendsms.htm?isSentstr=1;&content=你好&id=1&mobilePhones=" + phones);
	}

	private List<String> outbox() throws Exception {
		Path file = modem.resolve("outbox.txt");
		// A missing outbox means nothing was sent, so an empty list is returned.
		return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : Arrays.<String>asList();
	}

	@Test
	public void readsStoresTheKeptMessagesAndEmptiesTheInbox() throws Exception {
		// Of these four lines only the contact's reply and the balance reply from 10010 are
		// stored; the reminder from 10010 and the 95588 notice are dropped, and the inbox is
		// emptied afterwards.
		Files.write(modem.resolve("inbox.txt"), Arrays.asList("13800000001\t2026-01-05 08:00:00\t收到，谢谢",
				"10010\t2026-12-17 09:00:00\t您的帐户可用余额为12.5元", "10010\t2026-12-17 09:01:00\t流量提醒",
				"95588\t2026-12-17 09:02:00\t银行通知"), StandardCharsets.UTF_8);
		JsonNode json = call("/message/readsms.htm");
		assertTrue(json.get("success").asBoolean());
		assertEquals("更新成功！", json.get("message").asText());
		assertEquals(Arrays.asList("13800000001 收到，谢谢 2026-01-05 08:00:00", "10010 您的帐户可用余额为12.5元 2026-12-17 09:00:00"),
				jdbc.queryForList("SELECT CONCAT_WS(' ', replyPhone, replyContent, replyTime) FROM smsreply ORDER BY id", String.class));
		assertEquals(0, Files.readAllLines(modem.resolve("inbox.txt")).size());
	}

	@Test
	public void sendsAndRecordsTheFlagOfEachNumber() throws Exception {
		JsonNode json = send("13800000001;");
		assertTrue(json.get("success").asBoolean());
		assertEquals("1 条信息发送成功；0 条信息发送失败！发送状态已更新到数据库！", json.get("message").asText());
		assertEquals(Arrays.asList("13800000001\t你好"), outbox());
		// Only the sent number's flag becomes 0; the second stays 1.
		assertEquals("0;1;", jdbc.queryForObject("SELECT isSent FROM smsinfo WHERE id = 1", String.class));
		send("1380000;13800000002;");
		// The second call sets 13800000002's flag to 0, leaves the first at 0, and the short
		// number changes no flag.
		assertEquals("0;0;", jdbc.queryForObject("SELECT isSent FROM smsinfo WHERE id = 1", String.class));
	}

	@Test
	public void asksForTheBalanceAfterTheLastNumberOnceADay() throws Exception {
		send("13800000002;");
		// With no balance reply stored today, the balance query 102 goes to 10010 after the last
		// number.
		assertEquals(Arrays.asList("13800000002\t你好", "10010\t102"), outbox());
		jdbc.update("INSERT INTO smsreply (replyPhone,replyContent,replyTime) VALUES ('10010','您的帐户可用余额为1元',?)",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// A balance reply stamped now means the next send asks for no balance.
		send("13800000002;");
		assertEquals(Arrays.asList("13800000002\t你好", "10010\t102", "13800000002\t你好"), outbox());
	}

	@Test
	public void wrongLengthNumberAndMissingRowFail() throws Exception {
		JsonNode json = send("1380000;");
		assertEquals("0 条信息发送成功；1 条信息发送失败！发送状态已更新到数据库！", json.get("message").asText());
		assertTrue(outbox().isEmpty());
		// A number of the wrong length is not written to the outbox and leaves both flags at 1.
		assertEquals("1;1;", jdbc.queryForObject("SELECT isSent FROM smsinfo WHERE id = 1", String.class));
		// smsinfo has no row 2, so the call answers with success false and a message containing
		// 发送失败.
		json = call("/message/sendsms.htm?isSentstr=1;&content=x&id=2&mobilePhones=13800000001;");
		assertFalse(json.get("success").asBoolean());
		assertTrue(json.get("message").asText().contains("发送失败"));
	}
}
