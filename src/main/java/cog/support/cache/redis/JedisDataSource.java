package cog.support.cache.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis 连接池: hands out Jedis connections to the given host and port
 */
public class JedisDataSource {

	private JedisPool jedisPool;

	/**
	 * @param host Redis host
	 * @param port Redis port
	 */
	public JedisDataSource(String host, int port) {
		jedisPool = new JedisPool(host, port);
	}

	/**
	 * 获取连接
	 * @return a connection from the pool
	 */
	public Jedis getResource() {
		return jedisPool.getResource();
	}

	/**
	 * 归还连接, null is ignored
	 * @param jedis
	 */
	public void returnResource(Jedis jedis) {
		if (jedis != null) {
			jedis.close();
		}
	}
}
