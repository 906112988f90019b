/*
 * Offers the same User-level repository as the class of the same name in the impl package. It
 * delegates every call to an injected UserEntityRepository and maps each result with the two
 * mappers. Lists are rebuilt with streams, and a missing id gives null.
 */
package io.lornevex.usermanagement.impl.repository;

import io.lornevex.usermanagement.api.repository.UserRepository;
import io.lornevex.usermanagement.api.user.User;
import io.lornevex.usermanagement.impl.entity.UserEntity;
import io.lornevex.usermanagement.impl.entity.mapper.EntityToUserMapper;
import io.lornevex.usermanagement.impl.entity.mapper.UserToEntityMapper;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

@Dependent
public class UserRepositoryImpl implements UserRepository {

    @Inject
    UserToEntityMapper userToEntity;

    @Inject
    EntityToUserMapper entityToUser;

    @Inject
    UserEntityRepository userEntityRepo;

    @Override
    public List<User> findByUsername(String username) {
        // No match maps to an empty list.
        return userEntityRepo.findByUsername(username).stream()
                .map(entityToUser::map)
                .collect(Collectors.toList());
    }

    @Override
    public User save(User user) {
        // Returns the mapped result of save rather than the argument, so callers must use the
        // returned User.
        return entityToUser.map(userEntityRepo.save(userToEntity.map(user)));
    }

    @Override
    public void remove(User user) {
        // Removal is given a freshly mapped entity, not one loaded through the repository.
        userEntityRepo.remove(userToEntity.map(user));
    }

    @Override
    public List<User> getAll() {
        return userEntityRepo.findAll().stream().map(entityToUser::map).collect(Collectors.toList());
    }

    @Override
    public User findById(long id) {
        // Optional turns a null entity into a null result without calling the mapper, so
        // findById(-1) gives null.
        return Optional.ofNullable(userEntityRepo.findById(id)).map(entityToUser::map).orElse(null);
    }

}
