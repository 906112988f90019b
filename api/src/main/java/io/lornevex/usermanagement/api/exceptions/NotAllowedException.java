/*
 * An unchecked exception that carries a message together with the role names and the user names
 * that the refused action required.
 */
package io.lornevex.usermanagement.api.exceptions;

import java.util.List;

public class NotAllowedException extends RuntimeException {

	private static final long serialVersionUID = -892513824737046240L;

	private final List<String> requiredRoles;

	private final List<String> requiredUsers;

	/**
	 * Both lists are stored as passed, with no copy or null check, so the getters hand back
	 * exactly these references.
	 */
	public NotAllowedException(String message, List<String> requiredRoles, List<String> requiredUsers) {
		super(message);
		this.requiredRoles = requiredRoles;
		this.requiredUsers = requiredUsers;
	}

	public List<String> getRequiredUsers() {
		return requiredUsers;
	}

	public List<String> getRequiredRoles() {
		return requiredRoles;
	}

}
