/*
 * Exposes Event records over HTTP under /events. POST stores the event through the repository and
 * then broadcasts the saved copy through the publisher, so subscribers see the stored version. The
 * two GET routes read only from the repository.
 */
package com.lanrator.redis.msa.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanrator.redis.msa.model.Event;
import com.lanrator.redis.msa.publish.EventPublisher;
import com.lanrator.redis.msa.repository.EventRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/events")
public class EventController {
	
	@Autowired
	EventPublisher publisher;
	
	@Autowired
	EventRepository repository;
	
	@PostMapping
	public Event create(@RequestBody final Event event) {
		// Saving comes first, so an event is stored even when publishing afterwards fails.
		Event savedEvent = repository.save(event);
		try {
			publisher.publish(savedEvent);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return savedEvent;
	}

	@GetMapping(value = "/{id}")
	public Event findById(@PathVariable("id") final Long id) {
		Optional<Event> optEvent = repository.findById(id);
		if(optEvent.isPresent()) {
			return optEvent.get();
		}
		// An unknown id produces a null result rather than an exception.
		return null;
	}
	
	@GetMapping
	public List<Event> findAll() {
		// The cast assumes that the Iterable returned by the repository is a List.
		return (List<Event>) repository.findAll();
	}

}
