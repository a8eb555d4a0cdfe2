/*
 * Exercises RedisCacheServices against a Redis server on localhost:6379, keeping every key under
 * the "test:" prefix, which setUp clears before each test.
 */
package cog.support.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class RedisCacheServicesTest {

	/** A bean stored as JSON. */
	public static class User {
		public String name;
		public int age;
	}

	private RedisCacheServices services = new RedisCacheServices();

	@Before
	public void setUp() {
		services.setJedisDataSource(new JedisDataSource("localhost", 6379));
		services.clear("test:");
	}

	@Test
	public void cachesObjects() {
		User user = new User();
		user.name = "ann";
		user.age = 7;
		services.cacheObject("test:user", user);
		User read = services.getObject("test:user", User.class);
		assertEquals("ann", read.name);
		assertEquals(7, read.age);

		services.cacheObject("test:a,test:b", 1, 2);
		Map<String, String> map = new HashMap<String, String>();
		map.put("test:c", "x");
		map.put("test:d", "y");
		services.cacheObject(map);
		// mget keeps the order asked for, and a missing key gives a null entry: b=2, a=1,
		// none=null.
		assertEquals(Arrays.asList(2, 1, null), services.getObjectList(Integer.class, "test:b", "test:a", "test:none"));
		assertEquals(Arrays.asList("y", "x"), services.getObjectList(String.class, "test:d", "test:c"));

		// A List matches the single-value overload, so the key holds one JSON array that
		// getObjectList parses back.
		services.cacheObject("test:list", Arrays.asList(3, 4));
		assertEquals(Arrays.asList(3, 4), services.getObjectList("test:list", Integer.class));

		services.removeObject("test:user");
		services.removeObject("test:a", "test:list");
		assertNull(services.getObject("test:user", User.class));
		assertNull(services.getObjectList("test:list", Integer.class));
		assertEquals(Arrays.asList(null, 2), services.getObjectList(Integer.class, "test:a", "test:b"));
	}

	@Test
	public void cachesLists() {
		services.cacheList("test:l", Arrays.asList("a", "b", "c"));
		services.cacheList("test:l", Arrays.asList("d", "e"));
		// The list is a,b,c,d,e, and 1 to -2 covers indices 1 through 3.
		assertEquals(Arrays.asList("b", "c", "d"), services.getList("test:l", 1, -2, String.class));
		assertEquals("e", services.getListObject("test:l", 4, String.class));
		// Index 5 is past the end, so nothing is read.
		assertNull(services.getListObject("test:l", 5, String.class));

		services.cacheList("test:l", 0, "z");
		services.removeList("test:l", 1);
		// After index 0 becomes "z", removing index 1 drops "b".
		assertEquals(Arrays.asList("z", "c", "d", "e"), services.getList("test:l", String.class));
		services.removeList("test:l", 1, 2);
		// LTRIM keeps indices 1 and 2 of z,c,d,e.
		assertEquals(Arrays.asList("c", "d"), services.getList("test:l", String.class));
		services.removeList("test:l");
		assertEquals(Arrays.asList(), services.getList("test:l", String.class));
	}

	@Test
	public void clearsKeysUnderPrefixOnly() {
		services.cacheObject("test:x:1", 1);
		services.cacheObject("test:x:2", 2);
		services.cacheObject("test:y", 3);
		services.clear("test:x");
		// The prefix "test:x" matches test:x:1 and test:x:2 but not test:y.
		assertEquals(Arrays.asList(null, null, 3), services.getObjectList(Integer.class, "test:x:1", "test:x:2", "test:y"));
	}
}
