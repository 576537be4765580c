/*
 * Checks that getapplicationinfo answers with JSON holding success and an appl object, in which
 * the application row is joined to its recommending organisation (rec_org against
 * recommend_org.id) and its source (source against source_con), and that an unknown id gives a
 * null appl.
 */
package tvs.fhq.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import tvs.WebTestBase;

public class ApplicationInfoTest extends WebTestBase {

	private JsonNode info(int id) throws Exception {
		// Parses the response body whatever the status, so the assertions see exactly what the
		// controller wrote.
		return new ObjectMapper().readTree(mvc.perform(get("/MS-Word/application_table/getapplicationinfo.htm?id=" + id))
				.andReturn().getResponse().getContentAsByteArray());
	}

	@Test
	public void returnsTheApplicationWithItsSourceAndRecommendingOrg() throws Exception {
		clear("application", "source_con", "recommend_org");
		jdbc.update("INSERT INTO source_con VALUES ('s1','国家计划')");
		jdbc.update("INSERT INTO recommend_org (id,name,linkman) VALUES (3,'通州区科委','王五')");
		jdbc.update("INSERT INTO application (id,aname,rec_org,source) VALUES (1,'新型材料',3,'s1')");
		JsonNode json = info(1);
		assertTrue(json.get("success").asBoolean());
		assertEquals("新型材料", json.get("appl").get("aname").asText());
		assertEquals("通州区科委", json.get("appl").get("org_name").asText());
		assertEquals("王五", json.get("appl").get("org_linkman").asText());
		assertEquals("国家计划", json.get("appl").get("source_name").asText());
		// Id 2 was never inserted, so appl must be JSON null rather than missing.
		assertTrue(info(2).get("appl").isNull());
	}
}
