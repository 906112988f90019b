/*
 * Declares login by username and password, a logged-in check, a current-user lookup and logout.
 */
package io.lornevex.usermanagement.api.service;

import io.lornevex.usermanagement.api.user.User;

public interface LoginService {

	public User login(String username, String password);

	public boolean isLoggedIn();

	public User getUser();

	public void logout();

}
