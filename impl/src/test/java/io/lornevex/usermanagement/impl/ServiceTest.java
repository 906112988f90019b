/*
 * Starts an embedded Meecrowave server on a random port, backed by an in-memory H2 database, and
 * drives it over HTTP. An anonymous GET of /user is refused with status 500 and a JSON failure
 * body. A multipart form login as the admin then succeeds, and the same GET, now carrying the
 * session cookie, lists the admin.
 */
package io.lornevex.usermanagement.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;

import org.apache.meecrowave.Meecrowave;
import org.junit.Test;

public class ServiceTest {

    @Test
    public void logsInWithAFormAndListsUsers() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database and its data alive between
        // connections, instead of dropping it when the last one closes.
        System.setProperty("usermanagement.db.url", "jdbc:h2:mem:service;DB_CLOSE_DELAY=-1");
        try (Meecrowave meecrowave = new Meecrowave(new Meecrowave.Builder().randomHttpPort()).bake()) {
            String base = "http://localhost:" + meecrowave.getConfiguration().getHttpPort();
            // The CookieManager carries the session cookie from the login to the next request, so
            // the second GET runs as the logged-in admin.
            HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
            HttpRequest users = HttpRequest.newBuilder(URI.create(base + "/user")).build();

            HttpResponse<String> refused = client.send(users, BodyHandlers.ofString());
            // Both NotAllowedException mappers answer with 500 and a body containing "success":
            // false.
            assertEquals(500, refused.statusCode());
            assertTrue(refused.body().contains("\"success\": false"));

            String form = "--b\r\nContent-Disposition: form-data; name=\"username\"\r\n\r\nadmin\r\n--b\r\n"
                    + "Content-Disposition: form-data; name=\"hash\"\r\n\r\n"
                    + "8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918\r\n--b--\r\n";
            HttpResponse<String> login = client.send(HttpRequest.newBuilder(URI.create(base + "/login"))
                    .header("Content-Type", "multipart/form-data; boundary=b")
                    .POST(BodyPublishers.ofString(form)).build(), BodyHandlers.ofString());
            // The login reply is compact JSON with no space after the colon, unlike the mapper's
            // hand-built body; the body is passed as the message shown if this fails.
            assertTrue(login.body(), login.body().contains("\"success\":true"));

            HttpResponse<String> list = client.send(users, BodyHandlers.ofString());
            assertEquals(200, list.statusCode());
            assertTrue(list.body().contains("\"username\":\"admin\""));
        }
    }

}
