/*
 * Defines three role names as string constants, each equal to its own name.
 */
package io.lornevex.usermanagement.api;

public interface UserManagementRoles {

	public static final String ADMIN = "ADMIN";
	
	public static final String USER = "USER";
	
	public static final String USERADMIN = "USERADMIN";
	
}
