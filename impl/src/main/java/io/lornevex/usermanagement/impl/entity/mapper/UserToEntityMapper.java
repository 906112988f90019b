/*
 * Copies id, username, hash and roles into a new UserEntity; the entity takes the User's roles
 * list itself, and a null User throws NullPointerException.
 */
package io.lornevex.usermanagement.impl.entity.mapper;

import io.lornevex.usermanagement.api.user.User;
import io.lornevex.usermanagement.impl.entity.UserEntity;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class UserToEntityMapper {

    public UserEntity map(User u) {
        UserEntity mapped = new UserEntity();
        mapped.setId(u.getId());
        mapped.setRoles(u.getRoles());
        mapped.setUsername(u.getUsername());
        mapped.setHash(u.getHash());

        return mapped;
    }

}
