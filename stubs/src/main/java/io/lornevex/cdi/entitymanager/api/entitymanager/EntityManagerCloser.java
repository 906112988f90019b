// Stand-in for the maker's CDI entity manager library: releases an EntityManager taken from an Instance.
package io.lornevex.cdi.entitymanager.api.entitymanager;

import javax.enterprise.inject.Instance;
import javax.persistence.EntityManager;

public class EntityManagerCloser implements AutoCloseable {

    private final Instance<EntityManager> instance;

    private final EntityManager entityManager;

    public EntityManagerCloser(Instance<EntityManager> instance) {
        this.instance = instance;
        this.entityManager = instance.get();
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    @Override
    public void close() {
        instance.destroy(entityManager);
    }

}
