/*
 * Stores and reads values in Redis as fastjson text, either under plain string keys or as Redis
 * lists, through Jedis connections from the injected JedisDataSource. Each public method passes
 * one lambda to call, which borrows a connection, runs the commands on it and gives the connection
 * back, so a write over several keys runs on a single connection. Reads turn the stored text back
 * into objects of the given class, one value at a time or through parse for replies with many
 * values.
 */
package cog.support.cache.redis;

import cog.support.cache.api.ICacheServices;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;

/**
 * Redis实现的缓存类: values are stored as JSON text
 */
@SuppressWarnings("unchecked")
public class RedisCacheServices implements ICacheServices {

	/** Set in place of a list element that removeList(key, index) removes. */
	private final static String REMOVED = "#removed";

	@Autowired
	private JedisDataSource jedisDataSource;

	public <T> void cacheObject(String key, T value) {
		call(jedis -> jedis.set(key, JSON.toJSONString(value)));
	}

	public <T> void cacheObject(String key, T... vals) {
		// Keys are paired with vals by position: "a,b" with 1, 2 stores a=1 and b=2.
		String[] keys = key.split(",");
		call(jedis -> {
			for (int i = 0; i < keys.length; i++) {
				jedis.set(keys[i], JSON.toJSONString(vals[i]));
			}
			return null;
		});
	}

	public <T> void cacheObject(Map<String, T> maps) {
		call(jedis -> {
			for (Map.Entry<String, T> entry : maps.entrySet()) {
				jedis.set(entry.getKey(), JSON.toJSONString(entry.getValue()));
			}
			return null;
		});
	}

	public <T> T getObject(String key, Class<?> clzz) {
		return (T) JSON.parseObject(call(jedis -> jedis.get(key)), clzz);
	}

	public <T> List<T> getObjectList(String key, Class<?> clzz) {
		return (List<T>) JSON.parseArray(call(jedis -> jedis.get(key)), clzz);
	}

	public <T> List<T> getObjectList(Class<?> clzz, String... keys) {
		return parse(call(jedis -> jedis.mget(keys)), clzz);
	}

	public void removeObject(String key) {
		call(jedis -> jedis.del(key));
	}

	public void removeObject(String... keys) {
		call(jedis -> jedis.del(keys));
	}

	public <T> void cacheList(String key, List<T> value) {
		String[] texts = new String[value.size()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = JSON.toJSONString(value.get(i));
		}
		// RPUSH appends to any list already under the key rather than replacing it.
		call(jedis -> jedis.rpush(key, texts));
	}

	public <T> void cacheList(String key, int index, T value) {
		call(jedis -> jedis.lset(key, index, JSON.toJSONString(value)));
	}

	public <T> List<T> getList(String key, Class<?> clzz) {
		// Redis treats -1 as the last index, so 0 to -1 reads the whole list.
		return getList(key, 0, -1, clzz);
	}

	public <T> List<T> getList(String key, int start, int end, Class<?> clzz) {
		return parse(call(jedis -> jedis.lrange(key, start, end)), clzz);
	}

	public <T> T getListObject(String key, int index, Class<?> clzz) {
		return (T) JSON.parseObject(call(jedis -> jedis.lindex(key, index)), clzz);
	}

	public void removeList(String key) {
		removeObject(key);
	}

	public void removeList(String key, int index) {
		call(jedis -> {
			// The slot is overwritten with the bare marker, then the first match from the head is
			// deleted; stored values are JSON text, so a stored string is quoted and does not
			// equal the marker.
			jedis.lset(key, index, REMOVED);
			return jedis.lrem(key, 1, REMOVED);
		});
	}

	public void removeList(String key, int start, int end) {
		call(jedis -> jedis.ltrim(key, start, end));
	}

	public void clear(String cacheName) {
		call(jedis -> {
			Set<String> keys = jedis.keys(cacheName + "*");
			// DEL with no keys is an error in Redis, hence the empty check.
			return keys.isEmpty() ? null : jedis.del(keys.toArray(new String[keys.size()]));
		});
	}

	/**
	 * Runs the action on a connection taken from the data source, and hands the connection back.
	 */
	private <R> R call(Function<Jedis, R> action) {
		Jedis jedis = null;
		try {
			jedis = jedisDataSource.getResource();
			return action.apply(jedis);
		} finally {
			// Runs in finally so the connection goes back on failure too; returnResource skips
			// null when getResource itself threw.
			jedisDataSource.returnResource(jedis);
		}
	}

	private <T> List<T> parse(List<String> texts, Class<?> clzz) {
		List<T> list = new ArrayList<T>();
		for (String text : texts) {
			list.add((T) JSON.parseObject(text, clzz));
		}
		return list;
	}

	public void setJedisDataSource(JedisDataSource jedisDataSource) {
		this.jedisDataSource = jedisDataSource;
	}
}
