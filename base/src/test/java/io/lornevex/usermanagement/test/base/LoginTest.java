/*
 * Drives the login REST API in a request scope. The status is unsuccessful, with no user, before
 * any login and after a wrong hash. It is successful with the admin after a JSON login using the
 * admin's hash, and unsuccessful again after logout.
 */
package io.lornevex.usermanagement.test.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lornevex.usermanagement.api.rest.LoginApi;
import io.lornevex.usermanagement.api.rest.LoginApi.JsonUserLogin;
import io.lornevex.usermanagement.api.rest.LoginApi.LoginStatus;

import javax.inject.Inject;

import org.jglue.cdiunit.CdiRunner;
import org.jglue.cdiunit.InRequestScope;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(CdiRunner.class)
@UsermanagementTestCase
public class LoginTest {

	/** The hash of the migration's admin. */
	static final String ADMIN_HASH = "8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918";

	@Inject
	LoginApi loginApi;

	@Test
	@InRequestScope
	public void logsInWithTheRightHashOnlyAndLogsOut() {
		assertFalse(loginApi.getStatus().success);
		assertNull(loginApi.getStatus().user);
		assertFalse(loginApi.login("admin", "wrong").success);

		JsonUserLogin login = new JsonUserLogin();
		login.username = "admin";
		login.hash = ADMIN_HASH;
		// The JSON variant takes a JsonUserLogin object instead of the two strings that login
		// takes.
		LoginStatus status = loginApi.loginJson(login);
		assertTrue(status.success);
		assertEquals("admin", status.user.getUsername());
		assertTrue(loginApi.getStatus().success);

		loginApi.logout();
		assertFalse(loginApi.getStatus().success);
	}

}
