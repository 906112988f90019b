// Stand-in for the maker's CDI entity manager library: finds, stores and removes entities of one class
// through an EntityManager taken for each call.
package io.lornevex.cdi.entitymanager.repository;

import io.lornevex.cdi.entitymanager.api.entitymanager.EntityManagerCloser;

import java.util.List;
import java.util.function.Function;

import javax.enterprise.inject.Instance;
import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

public abstract class Repository<T, ID> {

    protected abstract Instance<EntityManager> getEntityManagerInstance();

    protected abstract Class<T> getEntityClass();

    protected abstract String getIDFieldName();

    public List<T> findAll() {
        try (EntityManagerCloser emc = new EntityManagerCloser(getEntityManagerInstance())) {
            EntityManager em = emc.getEntityManager();
            CriteriaQuery<T> query = em.getCriteriaBuilder().createQuery(getEntityClass());
            return em.createQuery(query.select(query.from(getEntityClass()))).getResultList();
        }
    }

    /**
     * Returns null when no entity has the id.
     */
    public T findById(ID id) {
        try (EntityManagerCloser emc = new EntityManagerCloser(getEntityManagerInstance())) {
            EntityManager em = emc.getEntityManager();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<T> query = cb.createQuery(getEntityClass());
            Root<T> root = query.from(getEntityClass());
            query.select(root).where(cb.equal(root.get(getIDFieldName()), id));
            return em.createQuery(query).getResultList().stream().findFirst().orElse(null);
        }
    }

    public T save(T entity) {
        return inTransaction(em -> em.merge(entity));
    }

    /**
     * Takes detached entities too, such as one built from another object.
     */
    public void remove(T entity) {
        inTransaction(em -> {
            em.remove(em.merge(entity));
            return null;
        });
    }

    private <R> R inTransaction(Function<EntityManager, R> work) {
        try (EntityManagerCloser emc = new EntityManagerCloser(getEntityManagerInstance())) {
            EntityManager em = emc.getEntityManager();
            em.getTransaction().begin();
            try {
                R result = work.apply(em);
                em.getTransaction().commit();
                return result;
            } finally {
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
            }
        }
    }

}
