// Stand-in for the maker's CDI entity manager library: the connection settings of one persistence unit.
package io.lornevex.cdi.entitymanager.api;

public interface PersistenceConfiguration {

    String getDriver();

    String getUrl();

    String getUsername();

    String getPassword();

    String getUnitName();

}
