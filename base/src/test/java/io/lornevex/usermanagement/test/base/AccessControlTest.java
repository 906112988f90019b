/*
 * Checks under CDI-Unit that SecureInterceptor guards calls by the logged-in user's roles. The
 * user API refuses a caller who lacks the user-admin role and reports that role as the one
 * required. A bean method carrying @RolesAllowed is refused until a user with that role logs in.
 * Each login replaces the current user, so the order of the logins decides who is checked.
 */
package io.lornevex.usermanagement.test.base;

import static io.lornevex.usermanagement.test.base.UserRepositoryTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.lornevex.usermanagement.api.UserManagementRoles;
import io.lornevex.usermanagement.api.exceptions.NotAllowedException;
import io.lornevex.usermanagement.api.rest.UserRepositoryApi;
import io.lornevex.usermanagement.api.service.LoginService;
import io.lornevex.usermanagement.api.user.User;

import java.util.Collections;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;

import org.jglue.cdiunit.CdiRunner;
import org.jglue.cdiunit.InRequestScope;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(CdiRunner.class)
@UsermanagementTestCase
public class AccessControlTest {

	static class Reports {
		@RolesAllowed(UserManagementRoles.USER)
		public String read() {
			return "report";
		}
	}

	@Inject
	UserRepositoryApi userApi;

	@Inject
	LoginService loginService;

	@Inject
	Reports reports;

	@Test
	@InRequestScope
	public void onlyAUserAdminAdministersUsers() {
		// Nobody is logged in yet, so the call is refused before it reaches the repository.
		NotAllowedException refused = assertThrows(NotAllowedException.class, userApi::getAll);
		assertEquals(Collections.singletonList(UserManagementRoles.USERADMIN), refused.getRequiredRoles());

		loginService.login("admin", LoginTest.ADMIN_HASH);
		User alice = userApi.save(user("alice", "a", UserManagementRoles.USER));
		User bob = userApi.save(user("bob", "b", UserManagementRoles.USER));
		// The migration's admin plus alice and bob gives three.
		assertEquals(3, userApi.getAll().size());
		assertEquals("bob", userApi.getById(bob.getId()).getUsername());

		// alice holds only the role USER, so from here on the same call is refused.
		loginService.login("alice", "a");
		assertThrows(NotAllowedException.class, userApi::getAll);

		loginService.login("admin", LoginTest.ADMIN_HASH);
		userApi.remove(alice);
		userApi.removeById(bob.getId());
		// Only the admin is left: alice was removed by entity and bob by id.
		assertEquals(1, userApi.getAll().size());
	}

	@Test
	@InRequestScope
	public void rolesAllowedGuardsABeanMethod() {
		// the admin lacks the role USER
		loginService.login("admin", LoginTest.ADMIN_HASH);
		assertThrows(NotAllowedException.class, reports::read);

		userApi.save(user("alice", "a", UserManagementRoles.USER));
		loginService.login("alice", "a");
		assertEquals("report", reports.read());
	}

}
