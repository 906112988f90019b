/*
 * Carries a user's id, username, hash and roles between the repositories, the login service and
 * the security interceptor. It is a plain bean with no checks, so any field may be null, and the
 * roles list is kept as it was given.
 */
package io.lornevex.usermanagement.api.user;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, since the logged-in user is kept in the HTTP session.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String username;

	private String hash;

	private List<String> roles;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public List<String> getRoles() {
		return roles;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

}
