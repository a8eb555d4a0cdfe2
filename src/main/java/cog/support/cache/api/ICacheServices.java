package cog.support.cache.api;

import java.util.List;
import java.util.Map;

/**
 * 缓存类
 */
public interface ICacheServices {
	/**
	 * 缓存 Object 对象
	 * @param key
	 * @param value
	 */
	public <T> void cacheObject(String key, T value);
	
	/**
	 * 批量缓存 Object 对象
	 * @param key
	 * @param vals
	 */
	public <T> void cacheObject(String key, T... vals);
	
	/**
	 * 批量缓存 Object 对象
	 * @param maps
	 */
	public <T> void cacheObject(Map<String,T> maps);
	
	/**
	 * 获取已经存在的Object 对象
	 * @param key
	 * @param clzz
	 * @return
	 */
	public <T> T getObject(String key, Class<?> clzz);
	
	/**
	 * 获取已经存在的Object 对象
	 * @param key
	 * @param clzz
	 * @return
	 */
	public <T> List<T> getObjectList(String key, Class<?> clzz);
	
	
	/**
	 * 获取已经存在的Object 对象
	 * @param clzz
	 * @param keys
	 * @return
	 */
	public <T> List<T> getObjectList(Class<?> clzz,String... keys);
	
	/**
	 * 根据key移除本缓存对象
	 * @param key
	 */
	public void removeObject(String key);
	
	/**
	 * 根据一组key移除本缓存对象
	 * @param keys
	 */
	void removeObject(String... keys);
	
	/**
	 * 在缓存列表后面加入新的对象
	 * @param key
	 * @param value
	 */
	public <T> void cacheList(String key, List<T> value);
	
	/**
	 * 在缓存列表后面加入新的对象
	 * @param key
	 * @param index
	 * @param value
	 */
	public <T> void cacheList(String key,int index, T value);
	
	/**
	 * 获取已经存放的对象列表
	 * @param key
	 * @param clzz
	 */
	public <T> List<T> getList(String key, Class<?> clzz);
	
	/**
	 * 获取指定的范围内已经存放的对象列表
	 * @param key
	 * @param start
	 * @param end
	 * @param clzz
	 */
	public <T> List<T> getList(String key, int start, int end, Class<?> clzz);
	
	/**
	 * 获取指定下标的已经存放的对象
	 * @param key
	 * @param index
	 */
	public <T> T getListObject(String key, int index, Class<?> clzz);
	
	/**
	 * 移除指定的列表所在的缓存对象
	 * @param key
	 */
	void removeList(String key);
	
	/**
	 * 移除列表中指定下标的值
	 * @param key
	 * @param index
	 */
	public void removeList(String key, int index);
	
	/**
	 * 修剪指定区间的列表
	 * @param key
	 * @param start
	 * @param end
	 */
	public void removeList(String key, int start, int end);
	
	
	/**
	 * 清除一组缓存
	 * @param cacheName
	 */
	void clear(String cacheName);
	

}
