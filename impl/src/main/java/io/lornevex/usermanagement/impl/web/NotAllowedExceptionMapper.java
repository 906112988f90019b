/*
 * Turns a thrown NotAllowedException into an HTTP 500 response whose body is a hand-built JSON
 * object carrying success false and the exception message.
 */
package io.lornevex.usermanagement.impl.web;

import io.lornevex.usermanagement.api.exceptions.NotAllowedException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class NotAllowedExceptionMapper implements ExceptionMapper<NotAllowedException> {

    @Override
    public Response toResponse(NotAllowedException exception) {
        // escape the message so it stays a valid JSON string
        String message = String.valueOf(exception.getMessage()).replace("\\", "\\\\").replace("\"", "\\\"");
        StringBuilder sb = new StringBuilder();
        // A null message arrives here as the text "null". Tabs separate the fields inside the
        // object.
        sb.append("{")
                .append("\t\"success\": false,")
                .append("\t\"message\": \"" + message + "\"")
                .append("}");
        // The content type is set as a raw header.
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(sb.toString()).header("Content-Type", "application/json").build();
    }
}
