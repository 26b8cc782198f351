// Stand-in for the maker's commons library: an unchecked wrapper of a checked exception.
package fr.belmerix.gind.commons.utils.lang;

public class UncheckedException extends RuntimeException {

	public UncheckedException(Throwable cause) {
		super(cause);
	}

	public UncheckedException(String message, Throwable cause) {
		super(message, cause);
	}
}
