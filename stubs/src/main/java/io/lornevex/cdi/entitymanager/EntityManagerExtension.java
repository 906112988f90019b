// Stand-in for the maker's CDI entity manager library: makes an EntityManager injectable, with the
// qualifiers of each PersistenceConfiguration bean, from one JPA EntityManagerFactory per configuration.
package io.lornevex.cdi.entitymanager;

import io.lornevex.cdi.entitymanager.api.PersistenceConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.Dependent;
import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.AfterBeanDiscovery;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.BeforeShutdown;
import javax.enterprise.inject.spi.Extension;
import javax.enterprise.inject.spi.ProcessBean;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class EntityManagerExtension implements Extension {

    private final Map<Bean<?>, EntityManagerFactory> factories = new ConcurrentHashMap<>();

    private final List<Bean<?>> configurations = new ArrayList<>();

    void collect(@Observes ProcessBean<? extends PersistenceConfiguration> event) {
        configurations.add(event.getBean());
    }

    void register(@Observes AfterBeanDiscovery event, BeanManager beanManager) {
        for (Bean<?> bean : configurations) {
            event.addBean()
                    .types(EntityManager.class)
                    .qualifiers(bean.getQualifiers())
                    .scope(Dependent.class)
                    .produceWith(instance -> factories.computeIfAbsent(bean, b -> createFactory(b, beanManager)).createEntityManager())
                    .disposeWith((entityManager, instance) -> entityManager.close());
        }
    }

    void close(@Observes BeforeShutdown event) {
        factories.values().forEach(EntityManagerFactory::close);
    }

    private static EntityManagerFactory createFactory(Bean<?> bean, BeanManager beanManager) {
        // the first call on the configuration creates it, so its @PostConstruct runs before the factory connects
        PersistenceConfiguration configuration = (PersistenceConfiguration) beanManager.getReference(bean,
                PersistenceConfiguration.class, beanManager.createCreationalContext(bean));
        Map<String, String> properties = new HashMap<>();
        properties.put("javax.persistence.jdbc.driver", configuration.getDriver());
        properties.put("javax.persistence.jdbc.url", configuration.getUrl());
        properties.put("javax.persistence.jdbc.user", configuration.getUsername());
        properties.put("javax.persistence.jdbc.password", configuration.getPassword());
        return Persistence.createEntityManagerFactory(configuration.getUnitName(), properties);
    }

}
