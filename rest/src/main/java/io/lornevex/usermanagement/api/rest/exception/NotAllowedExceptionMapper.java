/*
 * Turns a NotAllowedException reaching JAX-RS into an HTTP 500 response with a hand-built JSON
 * object body carrying success false, error true, the exception's class name and its escaped
 * message.
 */
package io.lornevex.usermanagement.api.rest.exception;

import io.lornevex.usermanagement.api.exceptions.NotAllowedException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class NotAllowedExceptionMapper implements ExceptionMapper<NotAllowedException> {

    @Override
    public Response toResponse(NotAllowedException exception) {
        StringBuilder sb = new StringBuilder();
        sb
                .append("{")
                .append("\t\"success\": false,")
                .append("\t\"error\": true,")
                .append("\t\"exception\": \"").append(exception.getClass().getName()).append("\",")
                .append("\t\"message\": \""+escapeJson(String.valueOf(exception.getMessage()))+"\"")
                .append("}");
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(sb.toString()).header("Content-Type", MediaType.APPLICATION_JSON).build();
    }

    // Escapes backslashes and quotes so the message cannot break out of the JSON string
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again; for example a"b becomes a\"b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
