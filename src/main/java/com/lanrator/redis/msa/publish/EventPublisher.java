/*
 * Sends Event objects as JSON messages on one Redis pub/sub channel. The template and channel are
 * supplied by the caller.
 */
package com.lanrator.redis.msa.publish;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanrator.redis.msa.model.Event;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;

public class EventPublisher {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(EventPublisher.class);
	
	RedisTemplate<?, ?> redisTemplate;
	ChannelTopic topic;

	public EventPublisher(final RedisTemplate<?, ?> redisTemplate, final ChannelTopic topic) {
		this.redisTemplate = redisTemplate;
		// This replaces the value serializer on the template that was passed in, so other users of
		// the same template also get Event JSON serialization. convertAndSend encodes messages
		// with this serializer.
		this.redisTemplate.setValueSerializer(new Jackson2JsonRedisSerializer<Event>(Event.class));
		this.topic = topic;
	}

    public void publish(final Event event) throws JsonProcessingException {
        LOGGER.info("Sending: {}", event);
        // The message goes to the channel name held by the topic. Any listener on that channel
        // gets the JSON form of the event.
        redisTemplate.convertAndSend(topic.getTopic(), event);
    }

}
