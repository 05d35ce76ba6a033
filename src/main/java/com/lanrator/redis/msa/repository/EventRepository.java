/*
 * Spring Data supplies save, findById and findAll for Event entities keyed by Long ids.
 */
package com.lanrator.redis.msa.repository;

import com.lanrator.redis.msa.model.Event;

import org.springframework.data.repository.CrudRepository;

public interface EventRepository extends CrudRepository<Event, Long> {

}
