/*
 * Stores and loads Users through the generic entity Repository it extends, so callers see only
 * User and never UserEntity. The two mappers convert in each direction at every boundary. The
 * class supplies the Repository's hooks: the EntityManager instance qualified @UserManagement, the
 * entity class and the id field name. findByUsername runs its own criteria query on an entity
 * manager taken for that one call. The other methods delegate to the inherited lookups, save and
 * remove. Being an @Alternative, it is used only where it is selected over other UserRepository
 * beans.
 */
package io.lornevex.usermanagement.impl;

import io.lornevex.cdi.entitymanager.api.entitymanager.EntityManagerCloser;
import io.lornevex.cdi.entitymanager.repository.Repository;
import io.lornevex.usermanagement.api.cdi.qualifier.UserManagement;
import io.lornevex.usermanagement.api.repository.UserRepository;
import io.lornevex.usermanagement.api.user.User;
import io.lornevex.usermanagement.impl.entity.UserEntity;
import io.lornevex.usermanagement.impl.entity.mapper.EntityToUserMapper;
import io.lornevex.usermanagement.impl.entity.mapper.UserToEntityMapper;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Alternative;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

@Dependent
@Alternative
public class UserRepositoryImpl extends Repository<UserEntity, Long> implements UserRepository {

    /**
     * An Instance, so an entity manager is looked up each time one is needed rather than held by
     * this bean.
     */
    @Inject
    @UserManagement
    Instance<EntityManager> emInstance;

    @Inject
    UserToEntityMapper userToEntity;

    @Inject
    EntityToUserMapper entityToUser;

    @Override
    protected Instance<EntityManager> getEntityManagerInstance() {
        return emInstance;
    }

    @Override
    public List<User> findByUsername(String username) {
        // The entity manager is closed when this block exits, so the result list is fully read and
        // copied before returning.
        try (EntityManagerCloser emc = new EntityManagerCloser(emInstance)) {
            EntityManager em = emc.getEntityManager();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<UserEntity> query = cb.createQuery(getEntityClass());
            Root<UserEntity> from = query.from(getEntityClass());
            // The attribute name "username" must match the field in UserEntity.
            query.select(from).where(cb.equal(from.get("username"), username));
            // The entities are mapped into a new list of User. No match gives an empty list.
            List<User> userList = new ArrayList<>();
            em.createQuery(query).getResultList().forEach(e -> userList.add(entityToUser.map(e)));
            return userList;
        }
    }

    @Override
    protected Class<UserEntity> getEntityClass() {
        return UserEntity.class;
    }

    @Override
    protected String getIDFieldName() {
        // Must stay equal to the name of UserEntity's @Id field.
        return "id";
    }

    @Override
    public User save(User user) {
        // The User is turned into a new UserEntity, the inherited save stores it, and the entity
        // it returns is mapped back. The argument itself is never changed, so a new user's
        // generated id appears only in the returned User.
        return entityToUser.map(super.save(userToEntity.map(user)));
    }

    @Override
    public void remove(User user) {
        // The entity is built from the User's fields, so it is never one that an entity manager
        // has loaded; the id carried over identifies the row.
        super.remove(userToEntity.map(user));
    }

    @Override
    public List<User> getAll() {
        // This maps the elements as in findByUsername.
        List<User> userList = new ArrayList<>();
        this.findAll().forEach(e -> userList.add(entityToUser.map(e)));
        return userList;
    }

    @Override
    public User findById(long id) {
        // The long is boxed to Long for the generic id type.
        UserEntity entity = super.findById(id);
        // A missing entity gives null without reaching the mapper, e.g. findById(-1).
        return entity == null ? null : entityToUser.map(entity);
    }
}
