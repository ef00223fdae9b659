/*
 * Tests a configuration backed by the default entity manager on an in-memory HSQLDB database. It
 * checks reads of absent keys, overwriting, a rejected write and key listing, then reads when no
 * manager is set.
 */
package de.bramezo.configuration.persistence;

import de.bramezo.opa.EntityManager;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class DBConfigurationTest
{
    private final DBConfiguration configuration = new DBConfiguration();

    @Test
    public void storesReadsAndListsSettings()
    {
        EntityManager.setDefaultEntityManager(new EntityManager("configuration", "jdbc:hsqldb:mem:test"));
        assertNull(configuration.getStringInternal(null));
        configuration.setStringInternal("b", "1");
        configuration.setStringInternal("a", "2");
        configuration.setStringInternal("b", "3");
        assertEquals("3", configuration.getStringInternal("b"));
        // Storing a 300-character value is expected to fail and leave no row for c.
        assertThrows(RuntimeException.class, () -> configuration.setStringInternal("c", "x".repeat(300)));
        assertNull(configuration.getStringInternal("c"));
        // Sorting makes the check independent of result order, and b appears once despite two
        // writes.
        assertEquals(List.of("a", "b"), configuration.getAllKeys().stream().sorted().toList());
    }

    @Test
    public void readGivesNullWithoutEntityManager()
    {
        EntityManager.setDefaultEntityManager(null);
        assertNull(configuration.getStringInternal("b"));
    }
}
