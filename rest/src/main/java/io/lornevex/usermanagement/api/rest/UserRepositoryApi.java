/*
 * Exposes the user repository as a JSON REST resource under the path user. Each method passes
 * straight through to the injected UserRepository and returns its result unchanged, and every
 * endpoint is marked @Secured with the USERADMIN role.
 */
package io.lornevex.usermanagement.api.rest;

import io.lornevex.usermanagement.api.cdi.interceptor.Secured;
import io.lornevex.usermanagement.api.repository.UserRepository;
import io.lornevex.usermanagement.api.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("user")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class UserRepositoryApi {
    
    @Inject
    UserRepository userRepo;
    
    @GET
    @Secured(role="USERADMIN")
    public List<User> getAll() {
        return userRepo.getAll();
    }
    
    @GET
    @Path("{id}")
    @Secured(role="USERADMIN")
    public User getById(@PathParam("id")long id) {
        return userRepo.findById(id);
    }
    
    @POST
    @Secured(role="USERADMIN")
    public User save(User user) {
        return userRepo.save(user);
    }
    
    /**
     * Without a path id, the user to remove comes from the JSON body.
     */
    @DELETE
    @Secured(role="USERADMIN")
    public void remove(User user) {
        userRepo.remove(user);
    }

    @DELETE
    @Path("{id}")
    @Secured(role="USERADMIN")
    @Consumes("*/*")
    public void removeById(@PathParam("id")long id) {
        // The user is looked up first because the repository's remove takes a User rather than an
        // id.
        userRepo.remove(userRepo.findById(id));
    }
    
}
