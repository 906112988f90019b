/*
 * Holds the logged-in User in a field that starts null. CDI requires session-scoped beans to be
 * passivation capable, hence Serializable.
 */
package io.lornevex.usermanagement.impl.user;

import io.lornevex.usermanagement.api.user.User;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;

/**
 * Keeps the logged-in user for one HTTP session.
 */
@SessionScoped
public class SessionUserStore implements UserStore, Serializable {

    private static final long serialVersionUID = 1L;

    private User user;

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

}
