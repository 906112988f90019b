/*
 * Exposes login state over JAX-RS at the path login and hands all session work to the injected
 * LoginService. GET builds a status from the service. The two POST variants take credentials as
 * multipart form fields or as a JSON body, pass them to the service, then answer with that same
 * status. DELETE logs out. After a login, the reply reflects the service's state, not any result
 * of the login call.
 */
package io.lornevex.usermanagement.api.rest;

import io.lornevex.usermanagement.api.service.LoginService;
import io.lornevex.usermanagement.api.user.User;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("login")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class LoginApi {
    
    @Inject
    LoginService loginService;
    
    @GET
    public LoginStatus getStatus() {
        LoginStatus status = new LoginStatus();
        // When not logged in, the status keeps its field defaults: success false and user null.
        if(loginService.isLoggedIn()) {
            status.user = loginService.getUser();
            status.success = true;
        }
        return status;
    }
    
    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public LoginStatus login(@FormParam("username")String username, @FormParam("hash")String hash) {
        loginService.login(username, hash);
        return getStatus();
    }
    
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public LoginStatus loginJson(JsonUserLogin login) {
        loginService.login(login.username, login.hash);
        return getStatus();
    }
    
    @DELETE
    @Consumes("*")
    public void logout() {
        loginService.logout();
    }
    
    public static class LoginStatus {
        public boolean success;
        public User user;
    }
    
    public static class JsonUserLogin {
        public String username;
        public String hash;
    }
    
}
