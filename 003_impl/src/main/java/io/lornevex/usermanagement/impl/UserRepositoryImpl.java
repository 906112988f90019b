package io.lornevex.usermanagement.impl;

import io.lornevex.cdi.entitymanager.api.entitymanager.EntityManagerCloser;
import io.lornevex.cdi.entitymanager.repository.Repository;
import io.lornevex.usermanagement.api.cdi.qualifier.UserManagement;
import io.lornevex.usermanagement.api.entities.User;
import io.lornevex.usermanagement.api.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

@Dependent
public class UserRepositoryImpl extends Repository<UserImpl, Long> implements UserRepository {

    @Inject
    @UserManagement
    Instance<EntityManager> emInstance;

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
            CriteriaQuery<UserImpl> query = cb.createQuery(getEntityClass());
            Root<UserImpl> from = query.from(getEntityClass());
            CriteriaQuery<UserImpl> select = query.select(from);
            select.where(cb.equal(from.get("username"), username));
            TypedQuery<UserImpl> typedQuery = em.createQuery(query);
            List<UserImpl> list = typedQuery.getResultList();
            // A List<UserImpl> cannot be returned as a List<User>, so the elements are copied into
            // a new list. No match gives an empty list.
            List<User> userList = new ArrayList<>();
            list.forEach(userList::add);
            return userList;
        }
    }

    @Override
    protected Class<UserImpl> getEntityClass() {
        return UserImpl.class;
    }

    @Override
    protected String getIDFieldName() {
        return "id";
    }

    @Override
    public User save(User user) {
        // Only UserImpl instances can be stored. Any other User implementation fails here with a
        // ClassCastException.
        return super.save((UserImpl) user);
    }

    @Override
    public void remove(User user) {
        super.remove((UserImpl) user);
    }

    @Override
    public List<User> getAll() {
        // This copies the elements for the same reason as in findByUsername.
        List<User> userList = new ArrayList<>();
        this.findAll().forEach(userList::add);
        return userList;
    }
}
