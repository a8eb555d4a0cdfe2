/*
 * Starts one background thread per configured handler, and each thread subscribes its handler to
 * that handler's Redis channels, over and over. Both jedisDataSource and channelList must be set
 * before loadChannel is called. On each pass a thread borrows a Jedis connection, blocks in
 * subscribe while the handler receives messages, logs when the subscription ends, and returns the
 * connection before subscribing again.
 */
package cog.support.cache.redis.message;

import cog.support.cache.redis.JedisDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;

/**
 * Redis实现消息订阅
 */
public class RedisSubscribeManager
{

	private Logger logger = LoggerFactory.getLogger(RedisSubscribeManager.class);

    @Autowired
    private JedisDataSource jedisDataSource;
    
    private List<RedisSubscribeMessageHandle> channelList;

    /**
     * 加载链接信道:订阅多个通道
     */
    public void loadChannel() {
    	
    	// An unset or empty handler list starts no threads at all.
    	if(channelList!=null && channelList.size()>0){
    		for (final RedisSubscribeMessageHandle redisSubscribeMessageHandle : channelList)
            {
                // Each thread is named after its handler's handleName, so it can be told apart in
                // thread dumps.
                Thread servthread= new Thread(new Runnable() {
                    public void run() {
                        // The loop never breaks, so after an unsubscribe or an error the handler
                        // is subscribed again on a newly borrowed connection.
                        while (true){
                        	Jedis jedis = null;
                            try {
                            	jedis =jedisDataSource.getResource();
                            	//获取消息订阅的通道
                            	String[] channel = redisSubscribeMessageHandle.getSubscribeChannle();
                            	for (String chan : channel) {
                            		logger.info("<消息管理器> 订阅通道器，通道：{}", chan);
								}
                            	// This call blocks the thread until the handler unsubscribes from
                            	// every channel or the connection fails, so the lines after it run
                            	// only then.
                            	jedis.subscribe(redisSubscribeMessageHandle, channel);
                            	for (String chan : channel) {
                            		logger.info("<消息管理器> 取消訂閲，通道：{}", chan);
								}
                            } catch (Exception ex) {
                            	// Exceptions are logged at info level and the loop retries with no
                            	// delay.
                            	logger.info("平道订阅消息出现异常,当前订阅的平道{},异常信息{}",redisSubscribeMessageHandle.getSubscribeChannle(),ex);
                            } finally {
                            	jedisDataSource.returnResource(jedis);
                            }
                        }
                    }
                },"Redis-Linsner-Server(" +redisSubscribeMessageHandle.getHandleName()+ ")");

                servthread.start();
			}
    		
    	}
        
	}
	public JedisDataSource getJedisDataSource() {
		return jedisDataSource;
	}
	public void setJedisDataSource(JedisDataSource jedisDataSource) {
		this.jedisDataSource = jedisDataSource;
	}
	public List<RedisSubscribeMessageHandle> getChannelList() {
		return channelList;
	}
	public void setChannelList(List<RedisSubscribeMessageHandle> channelList) {
		this.channelList = channelList;
	}
    
    
    
}
