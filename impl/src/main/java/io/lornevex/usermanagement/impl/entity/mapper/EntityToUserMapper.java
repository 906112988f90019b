/*
 * Copies id, roles, username and hash from a persisted UserEntity into a new User object; a null
 * entity throws NullPointerException.
 */
package io.lornevex.usermanagement.impl.entity.mapper;

import io.lornevex.usermanagement.api.user.User;
import io.lornevex.usermanagement.impl.entity.UserEntity;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class EntityToUserMapper {

    public User map(UserEntity e) {
        User mapped = new User();
        mapped.setId(e.getId());
        mapped.setRoles(e.getRoles());
        mapped.setUsername(e.getUsername());
        mapped.setHash(e.getHash());

        return mapped;
    }

}
