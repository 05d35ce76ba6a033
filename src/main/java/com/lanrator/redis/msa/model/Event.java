/*
 * Models an event with a date and a status, which Spring Data Redis stores as a Redis hash; plain
 * getters and setters hold the state.
 */
package com.lanrator.redis.msa.model;

import java.io.Serializable;
import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.redis.core.RedisHash;

/**
 * Entities are kept under the "event" keyspace, one hash per id.
 */
@RedisHash("event")
public class Event implements Serializable {

    public enum EventStatus {
        NEW,
        IN_PROGRESS,
        DONE
    }

    private static final long serialVersionUID = 1L;

    /**
     * Spring Data takes this field's value as each entity's key.
     */
    @Id
    private Long id;
    private Date date;
    private EventStatus status;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public EventStatus getStatus() {
        return status;
    }

    public void setStatus(final EventStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Event [id=" + id + ", date=" + date + ", status=" + status + "]";
    }
}
