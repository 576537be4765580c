/*
 * Unchecked exception whose only state is the given cause.
 */
package tvs.exception;

public class DataException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DataException(Exception e){
		this.initCause(e);
	}

}
