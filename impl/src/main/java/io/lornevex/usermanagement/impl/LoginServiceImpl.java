package io.lornevex.usermanagement.impl;

import io.lornevex.usermanagement.api.repository.UserRepository;
import io.lornevex.usermanagement.api.service.LoginService;
import io.lornevex.usermanagement.api.user.User;
import io.lornevex.usermanagement.impl.user.UserStore;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class LoginServiceImpl implements LoginService {

    @Inject
    UserRepository userRepo;

    @Inject
    UserStore userStore;

    /**
     * Logs in the user with this username whose hash equals the given one; a failed attempt leaves
     * nobody logged in and returns null.
     */
    @Override
    public User login(String username, String password) {
        User user = userRepo.findByUsername(username).stream()
                .filter(candidate -> candidate.getHash().equals(password))
                .findFirst().orElse(null);
        userStore.setUser(user);
        return user;
    }

    @Override
    public boolean isLoggedIn() {
        return userStore.getUser() != null;
    }

    @Override
    public User getUser() {
        return userStore.getUser();
    }

    @Override
    public void logout() {
        userStore.setUser(null);
    }

}
