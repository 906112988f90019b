/*
 * Intercepts every method bound by @Secured and looks up the roles that method requires. It checks
 * them against the user that LoginService returns for the current session before the call may
 * proceed. On each element, a @Secured is taken before a @RolesAllowed. @Priority(APPLICATION)
 * enables the interceptor without listing it in beans.xml.
 */
package io.lornevex.usermanagement.impl.interceptor;

import io.lornevex.usermanagement.api.cdi.interceptor.Secured;
import io.lornevex.usermanagement.api.exceptions.NotAllowedException;
import io.lornevex.usermanagement.api.service.LoginService;
import io.lornevex.usermanagement.api.user.User;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Priority;
import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

/**
 * Lets a call through only when the logged-in user holds a role that @Secured or @RolesAllowed
 * names, on the method or else on its class.
 */
@Secured
@Interceptor
@Priority(Interceptor.Priority.APPLICATION)
public class SecureInterceptor {

    @Inject
    LoginService loginService;

    @AroundInvoke
    public Object secure(InvocationContext context) throws Exception {
        Method method = context.getMethod();
        List<String> roles = requiredRoles(method);
        if (roles == null) {
            roles = requiredRoles(method.getDeclaringClass());
        }
        User user = loginService.getUser();
        // Example: required [USERADMIN] and a user holding [USER] are disjoint, so the call is
        // refused; a user holding [USER, USERADMIN] shares one role and passes.
        if (user == null || Collections.disjoint(user.getRoles(), roles)) {
            throw new NotAllowedException("Not allowed: one of the roles " + roles + " is required", roles,
                    Collections.emptyList());
        }
        // Reached only when the user shares a role; otherwise the target method never runs.
        return context.proceed();
    }

    private static List<String> requiredRoles(AnnotatedElement element) {
        Secured secured = element.getAnnotation(Secured.class);
        if (secured != null) {
            // @Secured names a single role; left at its default, the list holds the empty string.
            return Collections.singletonList(secured.role());
        }
        RolesAllowed rolesAllowed = element.getAnnotation(RolesAllowed.class);
        // Null, not an empty list, tells the caller that this element names no roles, so the class
        // is tried next.
        return rolesAllowed == null ? null : Arrays.asList(rolesAllowed.value());
    }

}
