/*
 * Receives Redis pub/sub messages, turns each JSON body back into an Event with a default Jackson
 * ObjectMapper and logs it.
 */
package com.lanrator.redis.msa.subscribe;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrator.redis.msa.model.Event;
import com.lanrator.redis.msa.repository.EventRepository;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.connection.MessageListener;
import org.springframework.stereotype.Service;

@Service
public class EventSubscriber implements MessageListener {

	private final Logger LOGGER = LoggerFactory.getLogger(EventSubscriber.class);

	@Autowired
	EventRepository repository;

	ObjectMapper mapper = new ObjectMapper();

	@Override
	public void onMessage(final Message message, final byte[] pattern) {
		try {
			// The raw body bytes are parsed as JSON, which matches the Jackson serializer that
			// EventPublisher sets on its template.
			Event event = mapper.readValue(message.getBody(), Event.class);
			LOGGER.info("Message received: {}", event.toString());
		} catch (IOException e) {
			// A body that cannot be parsed is logged and dropped, and no exception reaches the
			// Redis listener.
			LOGGER.error("Error reading message", e);
		}
	}
}
