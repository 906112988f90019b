/*
 * Declares user storage: listing every user, lookup by username, which returns a list, or numeric
 * id, plus save and remove.
 */
package io.lornevex.usermanagement.api.repository;

import io.lornevex.usermanagement.api.user.User;

import java.util.List;

public interface UserRepository {

	public List<User> getAll();
	
	public List<User> findByUsername(String username);
	
	public User findById(long id);
	
	public User save(User user);

	public void remove(User user);
	
}
