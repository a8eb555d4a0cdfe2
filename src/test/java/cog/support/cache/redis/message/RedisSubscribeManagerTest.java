/*
 * Subscribes a handler to channels x and y through RedisSubscribeManager, publishes one message on
 * each from another connection and waits for both to reach the handler's queue as
 * "channel:message".
 */
package cog.support.cache.redis.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cog.support.cache.redis.JedisDataSource;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class RedisSubscribeManagerTest {

	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

	private final RedisSubscribeMessageHandle handle = new RedisSubscribeMessageHandle() {
		@Override
		public void onMessage(String channel, String message) {
			received.add(channel + ":" + message);
		}
	};

	@Test
	public void receivesMessagesOnEachChannel() throws Exception {
		JedisDataSource dataSource = new JedisDataSource("localhost", 6379);
		handle.setHandleName("test");
		handle.setChannel("x,y");
		// The empty call leaves x and y in place, as the assertion below checks.
		handle.setChannel("");
		assertArrayEquals(new String[] { "x", "y" }, handle.getSubscribeChannle());

		RedisSubscribeManager manager = new RedisSubscribeManager();
		manager.setJedisDataSource(dataSource);
		manager.setChannelList(Collections.singletonList(handle));
		manager.loadChannel();

		try (Jedis jedis = dataSource.getResource()) {
			// PUBLISH returns how many subscribers got the message, so this retries every 50 ms,
			// up to 100 tries, until the subscription is live.
			for (int i = 0; i < 100 && jedis.publish("x", "1") == 0; i++) {
				Thread.sleep(50);
			}
			jedis.publish("y", "2");
		}
		assertEquals("x:1", received.poll(5, TimeUnit.SECONDS));
		assertEquals("y:2", received.poll(5, TimeUnit.SECONDS));
	}
}
