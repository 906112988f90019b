/*
 * Test persistence settings for user management: an in-memory H2 database whose schema Flyway
 * rebuilds when the bean is created.
 */
package io.lornevex.usermanagement.test.base;

import io.lornevex.cdi.entitymanager.api.PersistenceConfiguration;
import io.lornevex.usermanagement.api.cdi.qualifier.UserManagement;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;

import org.flywaydb.core.Flyway;

@ApplicationScoped
@UserManagement
public class UsermanagementTestDBConfig implements PersistenceConfiguration {

	@Override
	public String getDriver() {
		return "org.h2.Driver";
	}

	@Override
	public String getPassword() {
		return "";
	}

	@Override
	public String getUnitName() {
		return "usermanagement";
	}

	@Override
	public String getUrl() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		return "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1";
	}

	@Override
	public String getUsername() {
		return "sa";
	}

	@PostConstruct
	void init() {
		Flyway flyway = new Flyway();
		flyway.setDataSource(getUrl(), getUsername(), getPassword());
		flyway.setSqlMigrationPrefix("USERMGMT_V");
		// Cleaning first drops whatever earlier tests left in the shared in-memory database before
		// the migrations run.
		flyway.clean();
		flyway.migrate();
	}
}
