package cog.support.cache.ehcache;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EhcacheManager{
	private final static Logger logger = LoggerFactory.getLogger(EhcacheManager.class);
	private final static String DEFAULT_CACHE = "cache";
	/**
	 * This is the process-wide singleton manager, shared by every instance of this class.
	 */
	private CacheManager cacheManager  = CacheManager.getInstance();
	
	/**
	 * put key/value value can be java bean or else, only support ojects not support primitive type
	 * such like :user/pwd
	 * @param key
	 * @param object
	 */
	public Cache putObject(String key,Object object){
		Cache object_ehcache = getCache();
		putObject(object_ehcache,key,object);
		return object_ehcache;
	}
	/**
	 * put several key/value pairs into the default cache
	 * @param keyArrays comma separated keys
	 * @param object values matching the keys by position
	 * @see putObject
	 */
	public Cache putObject(String keyArrays,Object... object){
		Cache object_ehcache = getCache();
		putObject(object_ehcache,keyArrays,object);
		return object_ehcache;
	}
	/**
	 * put key/value into the specified cache
	 * @param cache
	 * @param key
	 * @param object
	 * @see putObject
	 */
	public void putObject(Cache cache,String key,Object object){
		cache.put(new Element(key,object));
	}
	/**
	 * put several key/value pairs into the specified cache
	 * @param keyArrays comma separated keys
	 * @param object values matching the keys by position
	 * @see putObject
	 */
	public void putObject(Cache cache,String keyArrays,Object... object){
		// Keys are taken by position, so `object` needs at least as many values as there are keys.
		// Fewer values throw ArrayIndexOutOfBoundsException, and extra values are ignored. For
		// example, "a,b" with (1, 2) stores a→1 and b→2. Trailing empty keys are dropped by split.
		String[] keys = keyArrays.split(",");

		for(int i = 0 ; i < keys.length ; i++){
			cache.put(new Element(keys[i],object[i]));
		}
	}
	/**
	 * obtain specify object from cache instance by specify key 
	 * @param cache
	 * @param key
	 * @return Object
	 */
	public Object getObjectByKey(Cache cache,String key){
		Element element = cache.get(key);
		// A missing or expired key returns null, so it cannot be told apart from a stored null
		// value.
		return element == null ? null : element.getObjectValue();
	}
	/**
	 * obtain specify object from cache instance by specify key 
	 * @param cache
	 * @param key
	 * @return Object
	 */
	
	@SuppressWarnings("unchecked")
	public <E> E getJavaObjectByKey(Cache cache,String key){
		// The cast is unchecked, so a wrong type only fails with ClassCastException where the
		// caller assigns the result.
		return (E) getObjectByKey(cache,key);
	}
	
	/**
	 * obtain singleton cache instance Object <br> single Object for defalult
	 * @return
	 */
	public Cache getCache(){
		// The cache named "cache" is configured in ehcache.xml.
		return cacheManager.getCache(DEFAULT_CACHE);
	}
	/**
	 * obtain ehcache instance by specify Cache name
	 * @param cacheName
	 * @return
	 */
	
	public Cache getCache(String cacheName){
		return cacheManager.getCache(cacheName);
	}

}
