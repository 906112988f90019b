/*
 * Supplies the connection settings for the usermanagement persistence unit, each read from a JVM
 * system property with an H2 fallback. When the bean is created, it runs Flyway against that same
 * URL and those same credentials, so the schema is migrated before the bean serves any
 * configuration.
 */
package io.lornevex.usermanagement.impl;

import io.lornevex.cdi.entitymanager.api.PersistenceConfiguration;
import io.lornevex.usermanagement.api.cdi.qualifier.UserManagement;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;

import org.flywaydb.core.Flyway;

@ApplicationScoped
@UserManagement
public class DefaultUserManagementDBConfig implements PersistenceConfiguration {

    @Override
    public String getDriver() {
        return System.getProperty("usermanagement.db.driver", "org.h2.Driver");
    }

    @Override
    public String getPassword() {
        return System.getProperty("usermanagement.db.password", "");
    }

    @Override
    public String getUnitName() {
        return "usermanagement";
    }

    @Override
    public String getUrl() {
        // The default is a file database relative to the working directory, and AUTO_SERVER lets
        // several processes open it at once.
        return System.getProperty("usermanagement.db.url", "jdbc:h2:./usermanagement;AUTO_SERVER=true");
    }

    @Override
    public String getUsername() {
        return System.getProperty("usermanagement.db.username", "sa");
    }

    @PostConstruct
    void init() {
        Flyway flyway = new Flyway();
        flyway.setDataSource(getUrl(), getUsername(), getPassword());
        // Only SQL scripts whose names start with this prefix are treated as versioned migrations.
        flyway.setSqlMigrationPrefix("USERMGMT_V");
        flyway.migrate();
    }

}
