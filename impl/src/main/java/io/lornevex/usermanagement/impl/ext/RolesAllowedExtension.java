/*
 * Observes ProcessAnnotatedType for each type that has @RolesAllowed anywhere in it. The extension
 * adds @Secured to that type's CDI metadata only, leaving the class file unchanged.
 */
package io.lornevex.usermanagement.impl.ext;

import io.lornevex.usermanagement.api.cdi.interceptor.Secured;
import io.lornevex.usermanagement.impl.interceptor.SecureInterceptor;

import javax.annotation.security.RolesAllowed;
import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.Extension;
import javax.enterprise.inject.spi.ProcessAnnotatedType;
import javax.enterprise.inject.spi.WithAnnotations;
import javax.enterprise.inject.spi.configurator.AnnotatedTypeConfigurator;

/**
 * Binds SecureInterceptor to each class and method that carries @RolesAllowed; the interceptor reads
 * the roles from it.
 */
public class RolesAllowedExtension implements Extension {

    <T> void secure(@Observes @WithAnnotations(RolesAllowed.class) ProcessAnnotatedType<T> event) {
        // Reuses the interceptor's own @Secured, whose role is empty. The role is @Nonbinding, so
        // any value binds, and the interceptor reads the real roles from @RolesAllowed by
        // reflection, which cannot see this added annotation.
        Secured secured = SecureInterceptor.class.getAnnotation(Secured.class);
        AnnotatedTypeConfigurator<T> type = event.configureAnnotatedType();
        if (type.getAnnotated().isAnnotationPresent(RolesAllowed.class)) {
            type.add(secured);
        }
        // Only methods that carry @RolesAllowed themselves get the binding; @WithAnnotations also
        // matches annotations on fields or parameters, and those get nothing.
        type.filterMethods(method -> method.isAnnotationPresent(RolesAllowed.class)).forEach(method -> method.add(secured));
    }

}
