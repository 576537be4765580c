/*
 * Checks that ExceptionRegister looks past a TvsException to the exception it wraps, mapping a
 * NullPointerException to code 20003 and its message, and returns null for an unlisted type.
 */
package tvs.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import tvs.base.bean.ErrorMsg;

public class ExceptionRegisterTest {

	@Test
	public void unwrapsTvsExceptionAndKnowsOnlyListedTypes() {
		ErrorMsg msg = ExceptionRegister.getExceptionMessage(new TvsException(new NullPointerException()));
		assertEquals(Integer.valueOf(20003), msg.getCode());
		assertEquals("空指针异常！", msg.getMsg());
		assertNull(ExceptionRegister.getExceptionMessage(new IllegalStateException()));
	}
}
