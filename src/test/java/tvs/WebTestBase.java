/*
 * Gives each Spring MVC test a MockMvc built over the servlet's own application context and a
 * JdbcTemplate on the same database. Tests seed or empty tables with jdbc and clear, then send
 * requests under the /webapp context path. redirectedFile runs a request that must answer with a
 * redirect and returns the file that the redirect names, checking that the request itself just
 * wrote it. setUpMvc runs before every test, ahead of any subclass @Before method.
 */
package tvs;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.net.URLDecoder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The DispatcherServlet's own configuration over the MariaDB that db/setup.sh loads; requests go
 * to the context path /webapp, as under mvn jetty:run.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/tvs-servlet.xml")
public abstract class WebTestBase {

	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected JdbcTemplate jdbc;
	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		// A fresh MockMvc per test keeps no request state from an earlier test.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	protected static MockHttpServletRequestBuilder get(String path) {
		// MockMvc requires the request URI to begin with the context path, so get("/x.htm")
		// becomes URI /webapp/x.htm with context path /webapp.
		return MockMvcRequestBuilders.get("/webapp" + path).contextPath("/webapp");
	}

	protected void clear(String... tables) {
		for (String table : tables) {
			// Removes every row of each table in the order given; the name is put into the SQL
			// unchanged.
			jdbc.update("DELETE FROM " + table);
		}
	}

	/** The redirect of the request, which must be a file that the request itself saved. */
	protected File redirectedFile(RequestBuilder request) throws Exception {
		// Start is set one second back, so a file whose modification time is rounded down to a
		// whole second still counts as written by this request.
		long start = System.currentTimeMillis() - 1000;
		// For example, a redirect to /webapp/a%20b.doc is decoded and read from src/main/webapp/a
		// b.doc.
		String url = mvc.perform(request).andExpect(status().is3xxRedirection()).andReturn().getResponse()
				.getRedirectedUrl();
		// Jetty serves /webapp/x from src/main/webapp/x
		File file = new File("src/main" + URLDecoder.decode(url, "UTF-8"));
		// A file left over from an earlier run fails this check because its modification time is
		// older than start.
		assertTrue(file + " saved by this request", file.isFile() && file.lastModified() >= start);
		return file;
	}
}
