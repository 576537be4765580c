/*
 * Unchecked exception with no message, holding only the given cause.
 */
package tvs.exception;

public class DatabaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DatabaseException(Exception e){
		this.initCause(e);
	}

}
