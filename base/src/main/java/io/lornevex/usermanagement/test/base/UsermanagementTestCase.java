/*
 * Meta-annotation bundling, for CDI-Unit tests, the user-management implementation classes, the
 * test database configuration, the security interceptor, the logger producer and the roles
 * extension, so a test class needs only this one annotation.
 */
package io.lornevex.usermanagement.test.base;

import io.lornevex.cdi.entitymanager.EntityManagerExtension;
import io.lornevex.cdi.slf4j.LoggerProducer;
import io.lornevex.usermanagement.impl.LoginServiceImpl;
import io.lornevex.usermanagement.impl.ext.RolesAllowedExtension;
import io.lornevex.usermanagement.impl.interceptor.SecureInterceptor;
import io.lornevex.usermanagement.impl.repository.UserRepositoryImpl;
import io.lornevex.usermanagement.impl.user.SessionUserStore;
import io.lornevex.usermanagement.impl.user.UserStore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jglue.cdiunit.AdditionalClasses;

/**
 * CDI-Unit finds the nested AdditionalClasses by reflection, which sees only runtime-retained
 * annotations.
 */
@Retention(RetentionPolicy.RUNTIME)
@AdditionalClasses({ EntityManagerExtension.class, UsermanagementTestDBConfig.class, UserRepositoryImpl.class,
		LoginServiceImpl.class, UserStore.class, SessionUserStore.class,

		SecureInterceptor.class, LoggerProducer.class,

		// CDI extension registered only for test cases carrying this annotation
		RolesAllowedExtension.class

})
public @interface UsermanagementTestCase {

}
