/*
 * Base class for Redis pub/sub listeners: subclasses receive the JedisPubSub callbacks, and this
 * class holds the channel names and the thread label that RedisSubscribeManager reads.
 */
package cog.support.cache.redis.message;

import cog.support.util.common.StringKit;

import redis.clients.jedis.JedisPubSub;

public abstract class RedisSubscribeMessageHandle extends  JedisPubSub {
	
	private String[] channel;
	private String handleName;

	public String[] getChannel()
    {
        return channel;
    }
	
	public String getHandleName() {
		return handleName;
	}

	public void setHandleName(String handleName) {
		this.handleName = handleName;
	}
	
    /**
     * 通道字符串对象,多个通道用,号分割
     * @param channel
     */
    public void setChannel(String channel)
    {
    	if(StringKit.isNotEmpty(channel)){
    		// For example, "a,b" gives {"a","b"}; null or empty input leaves the previous
    		// channels, or null if none were set.
    		this.channel = channel.split("\\,");
    	}
    }
    
    /***
     * 订阅消息的渠道
     * @return
     */
    public String[] getSubscribeChannle() {
        return getChannel();
    }
}
