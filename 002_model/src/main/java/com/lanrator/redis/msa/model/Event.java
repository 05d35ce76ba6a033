package com.lanrator.redis.msa.model;

import java.io.Serializable;
import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.redis.core.RedisHash;

@RedisHash("event")
public class Event implements Serializable {

    public enum EventStatus {
        NEW,
        IN_PROGRESS,
        DONE
    }

    private static final long serialVersionUID = 1L;

    @Id
    private Long id;
    private Date date;
    private EventStatus status;
}
