/*
 * Repository for UserEntity rows keyed by Long, built on the generic Repository base. The
 * overridden hooks hand that base the UserManagement-qualified EntityManager source, the entity
 * class and the id field name. Adds a username lookup built with the JPA Criteria API.
 */
package io.lornevex.usermanagement.impl.repository;

import io.lornevex.cdi.entitymanager.api.entitymanager.EntityManagerCloser;
import io.lornevex.cdi.entitymanager.repository.Repository;
import io.lornevex.usermanagement.api.cdi.qualifier.UserManagement;
import io.lornevex.usermanagement.impl.entity.UserEntity;
import io.lornevex.usermanagement.impl.entity.mapper.EntityToUserMapper;
import io.lornevex.usermanagement.impl.entity.mapper.UserToEntityMapper;

import java.util.List;

import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

@Dependent
public class UserEntityRepository extends Repository<UserEntity, Long> {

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

    public List<UserEntity> findByUsername(String username) {
        // The EntityManagerCloser is closed by try-with-resources after the result list is built,
        // and also when the query throws.
        try (EntityManagerCloser emc = new EntityManagerCloser(emInstance)) {
            EntityManager em = emc.getEntityManager();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<UserEntity> query = cb.createQuery(getEntityClass());
            Root<UserEntity> root = query.from(getEntityClass());
            // Matches the username attribute by plain equality, with no trimming or case folding
            // done here.
            query.select(root).where(cb.equal(root.get("username"), username));
            // Returns a list rather than a single entity, so an unknown username yields an empty
            // list and duplicate usernames all come back.
            return em.createQuery(query).getResultList();
        }
    }

    @Override
    protected Class<UserEntity> getEntityClass() {
        return UserEntity.class;
    }

    @Override
    protected String getIDFieldName() {
        return "id";
    }

}
