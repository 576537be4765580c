package tvs.exception;

public class TvsException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps another exception; ExceptionRegister reads it through getCause().
	 */
	public TvsException(Exception e){
		this.initCause(e);
	}

}
