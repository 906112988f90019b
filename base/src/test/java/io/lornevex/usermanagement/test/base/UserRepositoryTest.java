/*
 * Exercises the user repository directly, with nobody logged in. The single test saves two users,
 * finds them by name and by id, changes a user's roles and removes one. The counts include the
 * migration's admin. The user helper is shared with AccessControlTest.
 */
package io.lornevex.usermanagement.test.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lornevex.usermanagement.api.UserManagementRoles;
import io.lornevex.usermanagement.api.repository.UserRepository;
import io.lornevex.usermanagement.api.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

import org.jglue.cdiunit.CdiRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(CdiRunner.class)
@UsermanagementTestCase
public class UserRepositoryTest {

	@Inject
	UserRepository userRepo;

	/**
	 * Builds an unsaved User whose id is null; Arrays.asList gives a fixed-size roles list backed
	 * by the varargs array.
	 */
	static User user(String username, String hash, String... roles) {
		User user = new User();
		user.setUsername(username);
		user.setHash(hash);
		user.setRoles(Arrays.asList(roles));
		return user;
	}

	@Test
	public void savesFindsChangesAndRemovesUsers() {
		User alice = userRepo.save(user("alice", "a", UserManagementRoles.USER));
		User bob = userRepo.save(user("bob", "b", UserManagementRoles.USER));
		// Ids are generated by the database on save, so each saved user gets its own.
		assertNotEquals(alice.getId(), bob.getId());
		assertEquals(bob.getId(), userRepo.findByUsername("bob").get(0).getId());
		assertTrue(userRepo.findByUsername("nobody").isEmpty());
		assertEquals("alice", userRepo.findById(alice.getId()).getUsername());
		// No user has id -1, so findById gives null rather than throwing.
		assertNull(userRepo.findById(-1));
		// the migration's admin, alice and bob
		assertEquals(3, userRepo.getAll().size());

		alice.setRoles(Collections.singletonList(UserManagementRoles.ADMIN));
		userRepo.save(alice);
		assertEquals(alice.getRoles(), new ArrayList<>(userRepo.findById(alice.getId()).getRoles()));

		userRepo.remove(alice);
		assertNull(userRepo.findById(alice.getId()));
		// Two are left: the admin and bob.
		assertEquals(2, userRepo.getAll().size());
	}

}
