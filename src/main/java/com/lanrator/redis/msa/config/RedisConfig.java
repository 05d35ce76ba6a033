/*
 * Wires Redis publish/subscribe: one ChannelTopic bean is injected both into the EventPublisher,
 * built around the RedisTemplate, and into the listener container that registers the
 * EventSubscriber, so both sides use the same channel name.
 */
package com.lanrator.redis.msa.config;

import com.lanrator.redis.msa.publish.EventPublisher;
import com.lanrator.redis.msa.subscribe.EventSubscriber;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

@Configuration
public class RedisConfig {

	@Bean
	public ChannelTopic topic() {
		// Both the publisher and the container receive this one instance, so changing the name
		// here moves both sides together.
		return new ChannelTopic("events");
	}

	@Bean
	public EventPublisher eventPublisher(final RedisTemplate<Object, Object> redisTemplate, final ChannelTopic topic) {
		return new EventPublisher(redisTemplate, topic);
	}

	@Bean
	public RedisMessageListenerContainer container(final RedisConnectionFactory connectionFactory,
			final EventSubscriber subscriber, final ChannelTopic topic) {
		RedisMessageListenerContainer container = new RedisMessageListenerContainer();
		container.setConnectionFactory(connectionFactory);
		// The container subscribes through the given connection factory and routes messages on
		// this channel to the subscriber.
		container.addMessageListener(subscriber, topic);
		return container;
	}
}
