/*
 * Declares an operation that reads modem messages and one that sends SMS.
 */
package tvs.send.dao;

import tvs.base.bean.ResultInfo;

public interface MessageDao {

	ResultInfo doIt();

	ResultInfo sendSMS(
			String isSentstr, String mobilePhones, String content, int id);

}
