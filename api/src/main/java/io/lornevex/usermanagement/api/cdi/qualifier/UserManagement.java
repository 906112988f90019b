/*
 * Qualifier that marks the EntityManager beans meant for user management; UserRepositoryImpl
 * injects its Instance<EntityManager> with it.
 */
package io.lornevex.usermanagement.api.cdi.qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
public @interface UserManagement {

}
