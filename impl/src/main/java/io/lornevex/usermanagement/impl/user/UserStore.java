package io.lornevex.usermanagement.impl.user;

import io.lornevex.usermanagement.api.user.User;

/**
 * Keeps the logged-in user; null when nobody is logged in.
 */
public interface UserStore {

    User getUser();

    void setUser(User user);

}
