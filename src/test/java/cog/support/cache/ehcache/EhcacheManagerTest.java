/*
 * Checks that EhcacheManager puts and reads values both in its default cache and in a named cache
 * registered with the CacheManager singleton, with comma keys paired to values by position and
 * with keys kept apart between caches.
 */
package cog.support.cache.ehcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.junit.Test;

public class EhcacheManagerTest {

	private EhcacheManager manager = new EhcacheManager();

	@Test
	public void putsAndGetsInDefaultCache() {
		Cache cache = manager.putObject("user", "pwd");
		manager.putObject("a,b", 1, 2);
		assertEquals("pwd", manager.getObjectByKey(cache, "user"));
		assertEquals(Integer.valueOf(2), manager.<Integer>getJavaObjectByKey(manager.getCache(), "b"));
		assertNull(manager.getObjectByKey(cache, "never"));
	}

	@Test
	public void putsAndGetsInNamedCache() {
		// Room for 100 elements in memory, no overflow to disk, and eternal entries.
		CacheManager.getInstance().addCache(new Cache("named", 100, false, true, 0, 0));
		Cache cache = manager.getCache("named");
		manager.putObject(cache, "k", "v");
		manager.putObject(cache, "a,b", 1, 2);
		assertEquals("v", manager.getObjectByKey(cache, "k"));
		assertEquals(Integer.valueOf(1), manager.<Integer>getJavaObjectByKey(cache, "a"));
		assertNull(manager.getObjectByKey(manager.getCache(), "k"));
	}
}
